/**
 * Makes references in the x509 package non-null unless marked Nullable.
 */
@NonNullByDefault
package com.bravetor.crypto.internal.x509;

import ej.annotation.NonNullByDefault;
