/**
 * Sets non-null as the default for references in the digest package.
 */
@NonNullByDefault
package com.bravetor.crypto.internal.digest;

import ej.annotation.NonNullByDefault;
