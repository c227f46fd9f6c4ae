/*
 * Animates the sub-action items of a floating action menu with a vertical slide and a fade, one
 * 700 ms animator per item. Closing moves each item 1000 px down while it fades out. Opening first
 * parks each item 1000 px below its target through its layout margins, then translates it back up
 * while it fades in. Every animator carries an ItemAnimatorListener that restores its item through
 * the base class on end or cancel. Only item 0's animator also gets a LastAnimationListener, and
 * the animating flag is set true here but cleared only through setAnimating.
 */
package app.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.animation.MenuAnimationHandler;

public class MenuAnimator extends MenuAnimationHandler {
    public boolean animating = false;

    @Override
    public boolean isAnimating() {
        return animating;
    }

    @Override
    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public class ItemAnimatorListener implements Animator.AnimatorListener {

        public FloatingActionMenu.Item item;
        /**
         * A value of 1 means opening; any other value is treated as closing.
         */
        public int index;

        public ItemAnimatorListener(FloatingActionMenu.Item item, int index) {
            this.item = item;
            this.index = index;
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The item is restored on cancel as well as on end, so items are finalised even when interrupted.
            restoreSubActionViewAfterAnimation(item, index == 1 ? ActionType.OPENING : ActionType.CLOSING);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            restoreSubActionViewAfterAnimation(item, index == 1 ? ActionType.OPENING : ActionType.CLOSING);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }


    }

    @Override
    public void animateMenuClosing(Point center) {

        // Both animations require the menu; otherwise they throw.
        if (menu == null) {
            throw new NullPointerException(
                    "MenuAnimationHandler cannot animate without a valid FloatingActionMenu.");
        }

        animating = true;
        Animator lastAnimation = null;

        // With no items nothing is started and no LastAnimationListener is attached.
        for (int i = 0; i < menu.getSubActionItems().size(); i++) {
            PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 1000);
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0);

            ObjectAnimator translation = ObjectAnimator.ofPropertyValuesHolder(menu.getSubActionItems().get(i).view, translationHolder, alphaHolder);
            translation.setDuration(700);
            translation.setInterpolator(new AccelerateInterpolator());
            // This animation passes 2 (closing); the opening one passes 1.
            translation.addListener(new ItemAnimatorListener(menu.getSubActionItems().get(i), 2));

            if (i == 0) {
                lastAnimation = translation;
            }

            int delay;
            // Delays grow toward the middle: for 5 items size / 2 is 2, giving 0, 100, 200, 200
            // and 100 ms, so the outer items leave first.
            if (i <= menu.getSubActionItems().size() / 2) {
                delay = i * 100;
            } else {
                delay = (menu.getSubActionItems().size() - i) * 100;
            }

            translation.setStartDelay(delay);
            translation.start();


        }

        if (lastAnimation != null) {
            lastAnimation.addListener(new LastAnimationListener());
        }


    }

    @Override
    public void animateMenuOpening(Point center) {
        if (menu == null) {
            throw new NullPointerException(
                    "MenuAnimationHandler cannot animate without a valid FloatingActionMenu.");
        }

        animating = true;
        Animator lastAnimation = null;

        for (int i = 0; i < menu.getSubActionItems().size(); i++) {
            // Alpha is zeroed before starting so items do not show at full opacity during their
            // start delay.
            menu.getSubActionItems().get(i).view.setAlpha(0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) menu.getSubActionItems().get(i).view.getLayoutParams();
            // The extra 1000 px of top margin is cancelled by the -1000 translation below, so each
            // item ends at its own x, y.
            params.setMargins(menu.getSubActionItems().get(i).x, menu.getSubActionItems().get(i).y + 1000, 0, 0);
            menu.getSubActionItems().get(i).view.setLayoutParams(params);

            PropertyValuesHolder translationHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -1000);
            PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 1);

            ObjectAnimator translation = ObjectAnimator.ofPropertyValuesHolder(menu.getSubActionItems().get(i).view, translationHolder, alphaHolder);
            translation.setDuration(700);
            translation.setInterpolator(new DecelerateInterpolator());
            translation.addListener(new ItemAnimatorListener(menu.getSubActionItems().get(i), 1));

            if (i == 0) {
                lastAnimation = translation;
            }

            int delay;

            // Delays shrink toward the middle: for 5 items they are 200, 100, 0, 100 and 200 ms,
            // so the centre item appears first; for 4 items they are 200, 100, 0 and 100.
            delay = Math.abs(menu.getSubActionItems().size() / 2 - i) * 100;


            translation.setStartDelay(delay);
            translation.start();


        }
        if (lastAnimation != null) {
            lastAnimation.addListener(new LastAnimationListener());
        }

    }


}
