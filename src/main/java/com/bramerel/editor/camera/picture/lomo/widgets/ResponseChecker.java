/*
 * Reports whether an encoded response means success: it decodes the string with TextDefaults'
 * default, parses the result as JSON, and checks its code field.
 */
package com.bramerel.editor.camera.picture.lomo.widgets;

import codec.text.common.util.TextDecoder;

import com.bramerel.editor.camera.picture.lomo.util.TextDefaults;

import org.json.JSONObject;

public class ResponseChecker {
    public boolean isSuccessResponse(String encodedResponse) {
        encodedResponse = TextDecoder.decode(TextDefaults.getDefault(), encodedResponse);
        return hasSuccessCode(encodedResponse);
    }


    private boolean hasSuccessCode(String response) {
        try {
            JSONObject result = new JSONObject(response);
            // optInt yields 0 for a missing or non-numeric code, so only an explicit 1 counts;
            // parse failures are logged and return false.
            int code = result.optInt("code");
            return code == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
