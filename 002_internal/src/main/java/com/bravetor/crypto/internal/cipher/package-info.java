@NonNullByDefault
package com.bravetor.crypto.internal.cipher;

import ej.annotation.NonNullByDefault;
