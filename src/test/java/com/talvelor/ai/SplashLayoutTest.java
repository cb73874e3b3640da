package com.talvelor.ai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.talvelor.ai.databinding.ActivitySplashBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SplashLayoutTest {

    @Test
    public void splashLayoutInflatesWithTheViewsItsBindingExpects() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ActivitySplashBinding binding = ActivitySplashBinding.inflate(LayoutInflater.from(context));
        assertTrue(binding.getRoot() instanceof LinearLayout);
        ImageView logo = binding.eweiSplashLogo;
        TextView name = binding.eweiSplashName;
        assertNotNull(logo);
        assertNotNull(name);
        assertTrue(binding.getRoot().indexOfChild(name) >= 0);
    }
}
