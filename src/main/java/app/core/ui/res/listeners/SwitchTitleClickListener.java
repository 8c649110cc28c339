package app.core.ui.res.listeners;

import android.view.View;

import com.garlemex.uikit.widgets.views.LeftSwitch;

/**
 * A tap on the switch's title flips the switch, as a tap on the switch itself does.
 */
public class SwitchTitleClickListener implements View.OnClickListener {

    public final LeftSwitch leftSwitch;

    public SwitchTitleClickListener(LeftSwitch leftSwitch) {
        this.leftSwitch = leftSwitch;
    }

    @Override
    public void onClick(View view) {
        leftSwitch.setChecked(!leftSwitch.isChecked());
    }
}
