/**
 * Sets non-null as the default for references in the key factory package.
 */
@NonNullByDefault
package com.bravetor.crypto.internal.keyfactory;

import ej.annotation.NonNullByDefault;
