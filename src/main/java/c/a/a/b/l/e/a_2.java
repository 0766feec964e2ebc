package c.a.a.b.l.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.cardview.widget.CardView;

import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Every CircularRevealWidget method here throws, so only draw and isOpaque return normally, and they
 * do so only while helper is null. The helper's Delegate calls, actualDraw and actualIsOpaque, go to
 * CardView.
 */
public class a_2 extends CardView implements CircularRevealWidget {

    private CircularRevealHelper helper;

    @Override
    public void buildCircularRevealCache() {
        throw null;
    }

    @Override
    public void destroyCircularRevealCache() {
        throw null;
    }

    @Override
    public void actualDraw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public boolean actualIsOpaque() {
        return super.isOpaque();
    }

    @Override
    public void draw(Canvas canvas) {
        // With helper unset, drawing goes to the base class. With helper set, this throws.
        if (helper != null) {
            throw null;
        } else {
            super.draw(canvas);
        }
    }

    public Drawable getCircularRevealOverlayDrawable() {
        throw null;
    }

    @Override
    public int getCircularRevealScrimColor() {
        throw null;
    }

    @Override
    public CircularRevealWidget.RevealInfo getRevealInfo() {
        throw null;
    }

    @Override
    public boolean isOpaque() {
        // This follows the same rule as draw: it uses the base result only while helper is null.
        if (helper != null) {
            throw null;
        } else {
            return super.isOpaque();
        }
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        throw null;
    }

    @Override
    public void setCircularRevealScrimColor(int color) {
        throw null;
    }

    @Override
    public void setRevealInfo(CircularRevealWidget.RevealInfo revealInfo) {
        throw null;
    }

    protected a_2(Context context) {
        super(context);
    }
}
