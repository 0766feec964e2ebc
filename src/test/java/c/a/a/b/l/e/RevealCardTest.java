/*
 * A Robolectric smoke test that constructs a_2 on the application context, draws it onto an 8x8
 * ARGB bitmap and asserts that isOpaque is false; any exception while drawing fails it.
 */
package c.a.a.b.l.e;

import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RevealCardTest {

    @Test
    public void withoutARevealHelperDrawsAndAnswersIsOpaqueThroughCardView() throws Exception {
        a_2 card = new a_2(RuntimeEnvironment.getApplication());
        card.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertFalse(card.isOpaque());
    }
}
