package com.bramerel.editor.camera.picture.lomo.model;

public class EditSettings implements Cloneable {
    private int count = 3;
    /**
     * Field initializers run in order, so limit starts at 6 (count 3 times 2); count has no setter
     * and stays 3.
     */
    private int limit = count * 2;
    private int index = 0;
    private int position = 0;
    private boolean enabled = false;
    private boolean visible = false;
    private boolean locked = false;
    private boolean checked = false;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Shallow field copy; all fields are primitives, so a clone shares no state with the original.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException{
        return super.clone();
    }

    public int getCount() {
        return count;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }


    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isLocked() {
        return locked;
    }
}
