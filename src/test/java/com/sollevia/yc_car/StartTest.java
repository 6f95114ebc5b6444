/*
 * Checks that launching the app with nothing stored opens the login screen as the first activity.
 */
package com.sollevia.yc_car;

import android.app.Activity;

import com.sollevia.yc_car.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensLoginWhenNothingIsStored() {
        Activity activity = launch();
        assertTrue(activity instanceof LoginActivity);
    }
}
