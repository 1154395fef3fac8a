/*
 * Launches the User screen with Robolectric and checks what a person sees and does: the title, the
 * five views in order with their texts, the button at index 3, and that a button click or a back
 * press finishes the activity. layout() pulls out the vertical layout that onCreate installs, and
 * UserJobsTest reuses it.
 */
package io.zaldatec.alizehram111.insta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Opens the User screen and uses it as a person would. */
@RunWith(RobolectricTestRunner.class)
public class UserTest
{
    static ViewGroup layout(final User user) {
        // The content view's first child is the LinearLayout that Form.onCreate passed to
        // setContentView.
        return (ViewGroup)((ViewGroup)user.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void opensWithTitleButtonAndLabels() {
        final User user = Robolectric.buildActivity(User.class).setup().get();
        assertEquals("User", user.getTitle().toString());
        final ViewGroup layout = layout(user);
        final String[] texts = { "Text for Label1", "Text for Label2", "Text for Label3", "Text for Button1", "Text for Label4" };
        // Exactly five children are expected, one for each component row in $define.
        assertEquals(texts.length, layout.getChildCount());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], ((TextView)layout.getChildAt(i)).getText().toString());
        }
        assertTrue(layout.getChildAt(3) instanceof Button);
        assertFalse(user.isFinishing());
    }

    @Test
    public void clickOnButton1ClosesTheScreen() {
        final User user = Robolectric.buildActivity(User.class).setup().get();
        layout(user).getChildAt(3).performClick();
        assertTrue(user.isFinishing());
    }

    @Test
    public void backClosesTheScreen() {
        final User user = Robolectric.buildActivity(User.class).setup().get();
        // The back press raises BackPressed, and the screen's handler calls finish.
        user.onBackPressed();
        assertTrue(user.isFinishing());
    }
}
