/*
 * Builds a Tool by reflection: it loads the given class by name, finds its public constructor
 * taking an EditorActivity and calls it with the activity. Any failure, such as a missing
 * constructor or a class that is not a Tool, is printed and yields null, so callers must check the
 * result.
 */
package com.bramerel.editor.camera.picture.lomo.editor.factory;

import com.bramerel.editor.camera.picture.lomo.editor.EditorActivity;
import com.bramerel.editor.camera.picture.lomo.editor.tool.Tool;

import java.lang.reflect.Constructor;

public class EditorFactory {

    public static Tool createEditor(Class toolClz, EditorActivity activity){
        Constructor constructor = null;
        Tool tool = null;
            try {
                    Class c = Class.forName(toolClz.getName());
                    constructor = c.getConstructor(EditorActivity.class);
                    tool = (Tool)constructor.newInstance(activity);
        }catch (Exception e){
            e.printStackTrace();
        }
        return tool;
    }
}
