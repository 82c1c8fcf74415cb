/*
 * Walks the first run of the app: splash, three intro pages, location help, then login. Each test
 * launches the app through the host and waits for the next activity. The introComplete global
 * preference stays false until the last intro page is passed. The skip path also goes through
 * location help, where a denied permission brings up a dialog that asks again.
 */
package com.go.flet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.go.flet.FleteTestBase;
import com.go.flet.R;
import com.go.flet.utils.Preferences;

import org.junit.Test;

/** The first run: splash, intro pages, location help, login. */
public class StartTest extends FleteTestBase {

    @Test
    public void launcherShowsSplashThenIntro() {
        assertTrue(host.launchApp() instanceof SplashActivity);
        // After 500 ms the splash is still shown; the intro arrives within 3000 ms.
        host.run(500);
        assertTrue(host.top() instanceof SplashActivity);
        IntroActivity intro = host.runUntilTop(IntroActivity.class, 3000);
        assertEquals(3, intro.viewPager.getAdapter().getCount());
    }

    @Test
    public void nextThroughThePagesStoresIntroCompleteAndOpensLocationHelp() {
        host.launchApp();
        IntroActivity intro = host.runUntilTop(IntroActivity.class, 3000);
        ViewPager pager = intro.findViewById(R.id.viewPager);
        intro.findViewById(R.id.nextIntro).performClick();
        intro.findViewById(R.id.nextIntro).performClick();
        // Two clicks move from page 0 to page 2, the last of the three pages.
        assertEquals(2, pager.getCurrentItem());
        // The flag is still unset while the last page is only being shown.
        assertFalse(Preferences.getGlobalInstance().getValue(intro, "introComplete", false));
        // Next on the last page stores the flag and opens location help.
        intro.findViewById(R.id.nextIntro).performClick();
        host.runUntilTop(HelpLocationActivity.class, 2000);
        assertTrue(Preferences.getGlobalInstance().getValue(intro, "introComplete", false));
    }

    @Test
    public void skipThenGrantingLocationOpensLogin() {
        host.launchApp();
        IntroActivity intro = host.runUntilTop(IntroActivity.class, 3000);
        intro.findViewById(R.id.skip).performClick();
        HelpLocationActivity help = host.runUntilTop(HelpLocationActivity.class, 2000);
        help.binding.btnTakeAction.performClick();
        // A denied request leaves the help screen open with its permission dialog.
        host.answerPermissionRequest(false);
        assertTrue(help.permissionDialog.isShowing());
        // The dialog's confirm button asks for the permission again.
        help.permissionDialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        host.answerPermissionRequest(true);
        host.runUntilTop(LoginActivity.class, 2000);
        // Granting opens login and finishes the help screen, so back does not return to it.
        assertTrue(help.isFinishing());
    }
}
