/*
 * Package-private class holding no state, with only an empty constructor.
 */
package com.bramerel.editor.camera.picture.lomo.editor.panel;

class Placeholder {
    Placeholder() {
    }
}
