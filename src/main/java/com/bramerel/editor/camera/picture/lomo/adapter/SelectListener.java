/*
 * Callback an adapter calls with the item or index chosen.
 */
package com.bramerel.editor.camera.picture.lomo.adapter;

public interface SelectListener<T> {
    void select(T data);
}
