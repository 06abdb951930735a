@NonNullByDefault
package com.bravetor.crypto.internal.cipher.padding;

import ej.annotation.NonNullByDefault;
