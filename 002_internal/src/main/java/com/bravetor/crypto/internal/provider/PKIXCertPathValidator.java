/*
 * Checks an X.509 certificate path against a set of trust anchors. Both are first converted into
 * arrays of the provider's own certificate class and then handed to
 * X509Certificate.validateCertPath. The parameters must be PKIXParameters with no explicit
 * validation date, and the path type must be X.509. A valid path returns an empty result object;
 * an invalid path throws CertPathValidatorException.
 */
package com.bravetor.crypto.internal.provider;

import com.bravetor.crypto.internal.SecurityErrorMessages;
import com.bravetor.crypto.internal.X509Certificate;
import com.bravetor.crypto.internal.x509.X509CertImpl;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.CertPath;
import java.security.cert.CertPathParameters;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.CertPathValidatorSpi;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.util.Date;
import java.util.List;
import java.util.Set;

public final class PKIXCertPathValidator extends CertPathValidatorSpi {

    /**
     * Creates an algorithm instance.
     */
    public PKIXCertPathValidator() {
        super();
    }

    @Override
    public CertPathValidatorResult engineValidate(CertPath cp, CertPathParameters params)
            throws CertPathValidatorException, InvalidAlgorithmParameterException {
        X509CertImpl[] trustedCertificates = checkParams(params);
        X509CertImpl[] certPath = checkCertPath(cp);
        boolean isCertPathValid;
        try {
            isCertPathValid = X509Certificate.validateCertPath(certPath, trustedCertificates);
        } catch (IllegalArgumentException e) {
            // The checker reports bad input with IllegalArgumentException, which is surfaced as a
            // parameter error rather than as an invalid path.
            throw new InvalidAlgorithmParameterException(e);
        }
        if (isCertPathValid) {
            // The result carries no data; success is shown only by returning instead of throwing.
            return new CertPathValidatorResult() {
                @Override
                public Object clone() {
                    try {
                        return super.clone();
                    } catch (CloneNotSupportedException e) {
                        InternalError t = new InternalError(e.toString());
                        t.initCause(e);
                        throw t;
                    }
                }
            };
        }
        throw new CertPathValidatorException();
    }

    private static X509CertImpl[] checkParams(CertPathParameters params) throws InvalidAlgorithmParameterException {
        if (!(params instanceof PKIXParameters)) {
            throw new InvalidAlgorithmParameterException(SecurityErrorMessages.messageAt((short) 89));
        }
        PKIXParameters pkixParams = (PKIXParameters) params;
        Date date = pkixParams.getDate();
        // Only a null date passes, which PKIXParameters treats as the current time; validation at
        // a caller-chosen date is not offered.
        if (date != null) {
            throw new InvalidAlgorithmParameterException(SecurityErrorMessages.messageAt((short) 90));
        }
        Set<TrustAnchor> anchors = pkixParams.getTrustAnchors();
        X509CertImpl[] trustedCertificates = new X509CertImpl[anchors.size()];
        int i = 0;
        for (TrustAnchor anchor : anchors) {
            // Each anchor must carry a trusted certificate of this provider's class, or this cast
            // throws ClassCastException.
            trustedCertificates[i] = (X509CertImpl) anchor.getTrustedCert();
            i++;
        }
        return trustedCertificates;
    }

    private X509CertImpl[] checkCertPath(CertPath cp) throws InvalidAlgorithmParameterException {
        // Both spellings of the X.509 type name are accepted.
        if (!cp.getType().equals("X.509") && !cp.getType().equals("X509")) {
            throw new InvalidAlgorithmParameterException(SecurityErrorMessages.messageAt((short) 91));
        }
        List<java.security.cert.X509Certificate> certPath = (List<java.security.cert.X509Certificate>) cp
                .getCertificates();
        // Because the target array has type X509CertImpl, every path element must be of that
        // class, or toArray throws ArrayStoreException; the CertPath order is kept.
        return certPath.toArray(new X509CertImpl[certPath.size()]);
    }

}
