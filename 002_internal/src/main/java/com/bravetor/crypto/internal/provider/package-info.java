/**
 * Makes fields, parameters and returns in this package non-null unless marked Nullable.
 */
@NonNullByDefault
package com.bravetor.crypto.internal.provider;

import ej.annotation.NonNullByDefault;
