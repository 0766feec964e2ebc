package c.a.a.b.l.e;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import c.a.a.b.l.c_2;
import c.a.a.b.l.d_2;

/**
 * Every d_2 method here throws, so only draw and isOpaque return normally, and they do so only
 * while k is null.
 */
public class a_2 extends b.d.f.a_2 implements d_2 {

    private c_2 k;

    @Override
    public void a() {
        throw null;
    }

    @Override
    public void b() {
        throw null;
    }

    @Override
    public void draw(Canvas canvas) {
        // With k unset, drawing goes to the base class. With k set, this throws.
        if (k != null) {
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
    public d_2.e getRevealInfo() {
        throw null;
    }

    @Override
    public boolean isOpaque() {
        // This follows the same rule as draw: it uses the base result only while k is null.
        if (k != null) {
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
    public void setRevealInfo(d_2.e revealInfo) {
        throw null;
    }

    protected a_2() {
        super(null);
    }
}
