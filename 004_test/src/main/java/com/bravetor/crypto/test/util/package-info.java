/**
 * Types in this package default to non-null unless annotated otherwise.
 */
@NonNullByDefault
package com.bravetor.crypto.test.util;

import ej.annotation.NonNullByDefault;
