package com.brinedor.zlive;

/**
 * Package-private and empty, so only code in com.brinedor.zlive can name it.
 */
class HiddenMarker {
}
