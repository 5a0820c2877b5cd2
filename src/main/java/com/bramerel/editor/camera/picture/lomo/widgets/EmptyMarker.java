/*
 * Declares an empty package-private class that has no members.
 */
package com.bramerel.editor.camera.picture.lomo.widgets;

class EmptyMarker {
}
