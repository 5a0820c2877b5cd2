/*
 * Checks the feedback form. Submitting with no content, and then with no contact, each shows its
 * own prompt, and characters the content field filters out are dropped. A filled form is posted to
 * a local FeedbackServer: on success the screen closes, and once the server is gone it shows a
 * failure message and stays open.
 */
package com.bramerel.editor.camera.picture.lomo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pictrace.photo.editor.pro.R;
import com.sun.net.httpserver.HttpServer;

import feedback.FeedbackServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTest {

    /**
     * Reads the newest toast's text, which each check compares with a string resource.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theFormIsCheckedFilteredAndSentToTheServer() throws Exception {
        FeedBackActivity screen = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText content = screen.findViewById(R.id.feedback_content);
        EditText contact = screen.findViewById(R.id.contact);
        screen.findViewById(R.id.submit).performClick();
        assertEquals(screen.getString(R.string.feedback_content), toast());
        content.setText("hi");
        content.setSelection(2);
        // These characters are dropped by the content field, so its text stays "hi".
        content.getText().insert(2, "\uD83D\uDE00");
        assertEquals("hi", content.getText().toString());
        screen.findViewById(R.id.submit).performClick();
        assertEquals(screen.getString(R.string.feedback_contact), toast());
        contact.setText("me@example.com");

        // Listens on port 8765 only for this submit; stopping it in the finally block frees the
        // port even when an assertion fails.
        HttpServer server = FeedbackServer.start(8765);
        try {
            screen.findViewById(R.id.submit).performClick();
            waitFor(() -> screen.getString(R.string.feedback_succ).equals(toast()));
            assertTrue(screen.isFinishing());
        } finally {
            server.stop(0);
        }

        // A second screen is used because the first is finishing; with the server stopped, its
        // submit fails.
        FeedBackActivity offline = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) offline.findViewById(R.id.feedback_content)).setText("again");
        ((EditText) offline.findViewById(R.id.contact)).setText("me");
        offline.findViewById(R.id.submit).performClick();
        waitFor(() -> offline.getString(R.string.feedback_fail).equals(toast()));
        assertFalse(offline.isFinishing());
    }
}
