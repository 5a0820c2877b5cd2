/*
 * Declares an empty package-private class with no members.
 */
package com.bramerel.editor.camera.picture.lomo.editor.sticker;

class StickerPlaceholder {
}
