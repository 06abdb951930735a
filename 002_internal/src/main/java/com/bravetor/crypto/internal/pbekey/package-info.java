/**
 * Package references are non-null by default unless annotated otherwise.
 */
@NonNullByDefault
package com.bravetor.crypto.internal.pbekey;

import ej.annotation.NonNullByDefault;
