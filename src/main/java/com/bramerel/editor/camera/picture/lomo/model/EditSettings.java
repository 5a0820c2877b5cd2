/*
 * Mutable set of text-style options: alignment, line and letter spacing, bold, italic, upper case
 * and shadow. Each option has a plain getter and setter. Because every field is a primitive, clone
 * gives a fully independent copy.
 */
package com.bramerel.editor.camera.picture.lomo.model;

public class EditSettings implements Cloneable {
    /**
     * Read only through getSpacingStep. It also seeds the starting lineSpacing, so it must stay
     * declared above that field.
     */
    private int spacingStep = 3;
    /**
     * Field initializers run in order, so lineSpacing starts at 6 (spacingStep 3 times 2);
     * spacingStep has no setter and stays 3.
     */
    private int lineSpacing = spacingStep * 2;
    private int letterSpacing = 0;
    /**
     * Raw int with no range check; setAlign stores any value it is given.
     */
    private int align = 0;
    private boolean bold = false;
    private boolean italic = false;
    private boolean upperCase = false;
    private boolean shadow = false;

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public int getLetterSpacing() {
        return letterSpacing;
    }

    public void setLetterSpacing(int letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setShadow(boolean shadow) {
        this.shadow = shadow;
    }

    /**
     * Object.clone copies each primitive field directly. The method stays protected, so only this
     * package and subclasses can call it.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException{
        return super.clone();
    }

    public int getSpacingStep() {
        return spacingStep;
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }


    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isShadow() {
        return shadow;
    }

    public boolean isUpperCase() {
        return upperCase;
    }
}
