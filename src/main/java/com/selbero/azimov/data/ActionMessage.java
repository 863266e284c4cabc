package com.selbero.azimov.data;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.selbero.azimov.view.BottomBarView;

/**
 * A message in a bottom bar; a tap on it runs its action.
 */
public class ActionMessage {

    public static class Builder {

        private final String text;
        private final Drawable icon;
        private Runnable action;
        private BottomBarView bar;

        public Builder(String text, Drawable icon) {
            this.text = text;
            this.icon = icon;
        }

        public Builder setAction(Runnable action) {
            this.action = action;
            return this;
        }

        public Builder attachTo(BottomBarView bar) {
            this.bar = bar;
            return this;
        }

        /**
         * Adds the message to its bar and shows the bar.
         */
        public void show() {
            TextView message = new TextView(bar.getContext());
            message.setText(text);
            message.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            message.setOnClickListener(v -> action.run());
            bar.addView(message);
            bar.setVisibility(BottomBarView.VISIBLE);
        }
    }
}
