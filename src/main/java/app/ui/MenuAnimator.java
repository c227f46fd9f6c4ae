package app.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

public class MenuAnimator extends e6.a_2 {
    public boolean opened = false;

    @Override
    public boolean c() {
        return opened;
    }

    @Override
    public void e(boolean opened) {
        this.opened = opened;
    }

    public class ItemAnimatorListener implements Animator.AnimatorListener {

        public d6.a_2.b_2 item;
        public int index;

        public ItemAnimatorListener(d6.a_2.b_2 item, int index) {
            this.item = item;
            this.index = index;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // d runs on cancel as well as on end, so items are finalised even when interrupted.
            d(item, index);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            d(item, index);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }


    }

    @Override
    public void a(Point center) {

        // Both animations require a; otherwise they throw.
        if (a == null) {
            throw new NullPointerException(
                    "MenuAnimationHandler cannot animate without a valid FloatingActionMenu.");
        }

        opened = true;
        Animator lastAnimation = null;

        for (int i = 0; i < a.e.size(); i++) {
            // Each item slides 1000 px down while fading to transparent.
            PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 1000);
            PropertyValuesHolder combined = PropertyValuesHolder.ofFloat(View.ALPHA, 0);

            ObjectAnimator translation = ObjectAnimator.ofPropertyValuesHolder(a.e.get(i).e, translationHolder, combined);
            translation.setDuration(700);
            translation.setInterpolator(new AccelerateInterpolator());
            // This animation passes 2 to d; the opening one passes 1.
            translation.addListener(new ItemAnimatorListener(a.e.get(i), 2));

            // The closing listener is attached to the first item's animator only.
            if (i == 0) {
                lastAnimation = translation;
            }

            int delay;
            // Delays rise and then fall: with 5 items, 0, 100, 200, 200, 100 ms.
            if (i <= a.e.size() / 2) {
                delay = i * 100;
            } else {
                delay = (a.e.size() - i) * 100;
            }

            translation.setStartDelay(delay);
            translation.start();


        }

        if (lastAnimation != null) {
            lastAnimation.addListener(new a_3());
        }


    }

    @Override
    public void b(Point center) {
        if (a == null) {
            throw new NullPointerException(
                    "MenuAnimationHandler cannot animate without a valid FloatingActionMenu.");
        }

        opened = true;
        Animator lastAnimation = null;

        for (int i = 0; i < a.e.size(); i++) {
            a.e.get(i).e.setAlpha(0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) a.e.get(i).e.getLayoutParams();
            // Items are first placed 1000 px below their margin position, then translated back up
            // by 1000.
            params.setMargins(a.e.get(i).a, a.e.get(i).b + 1000, 0, 0);
            a.e.get(i).e.setLayoutParams(params);

            PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -1000);
            PropertyValuesHolder combined = PropertyValuesHolder.ofFloat(View.ALPHA, 1);

            ObjectAnimator translation = ObjectAnimator.ofPropertyValuesHolder(a.e.get(i).e, translationHolder, combined);
            translation.setDuration(700);
            translation.setInterpolator(new DecelerateInterpolator());
            translation.addListener(new ItemAnimatorListener(a.e.get(i), 1));

            if (i == 0) {
                lastAnimation = translation;
            }

            int delay;

            // Delay grows with distance from the middle: with 5 items, 200, 100, 0, 100, 200 ms.
            delay = Math.abs(a.e.size() / 2 - i) * 100;


            translation.setStartDelay(delay);
            translation.start();


        }
        if (lastAnimation != null) {
            lastAnimation.addListener(new a_3());
        }

    }


}
