package com.zentevo.analytics.ui.lock;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.zentevo.analytics.R;

import databinding.FragmentLockBinding;

import lock.anim.LockAuthCallback;

/**
 * Shown first at start when the biometric lock is enabled: asks for a strong biometric or the
 * device credential, and once unlocked goes on to the screen the start would have shown.
 */
public final class LockFragment extends Fragment {

    public FragmentLockBinding binding;
    /** The running failure pulse of the background, or null. */
    public ValueAnimator colorAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Attach is false because the fragment manager adds the view to the container itself.
        binding = FragmentLockBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a failure or a cancel the prompt is gone; tapping the lock asks again.
        binding.icon.setOnClickListener(v -> authenticate());
        authenticate();
    }

    public void authenticate() {
        // Android 9 and 10 refuse a strong biometric combined with the device credential; there
        // the prompt takes any biometric or the credential instead.
        int biometric = Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
                ? BiometricManager.Authenticators.BIOMETRIC_WEAK
                : BiometricManager.Authenticators.BIOMETRIC_STRONG;
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.lbl_home_lock_title))
                .setAllowedAuthenticators(biometric | BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                .build();
        // A new prompt on each call, tied to this fragment. Its callback runs on the main thread.
        BiometricPrompt prompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(requireContext()),
                new LockAuthCallback(this));
        prompt.authenticate(promptInfo);
    }

    /** Called on success, before the check is drawn: stops the failure pulse and the retry tap. */
    public void handleUnlock() {
        // Cancelled before the field is cleared, so a running pulse stops rather than keep
        // animating after unlock.
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        colorAnimator = null;
        // A tap during the success animation no longer opens another prompt.
        binding.icon.setOnClickListener(null);
    }

    /**
     * Runs once the check has been drawn: onboarding until it has been seen, home after that, and
     * on to the queue when the queue reminder opened the app. The lock is taken off the back stack
     * so back does not return to it.
     */
    public void continueToStart() {
        // The check animation can end after the fragment has left the screen. requireContext and
        // findNavController need it attached.
        if (!isAdded()) {
            return;
        }
        SharedPreferences prefs = requireContext().getSharedPreferences("studio_analytics_prefs", Context.MODE_PRIVATE);
        // No lock check here, since this screen is the lock.
        int destination = prefs.getBoolean("has_seen_onboarding", false) ? R.id.homeFragment : R.id.onboardingFragment;
        // The inclusive pop removes the lock itself, not only screens above it.
        NavOptions options = new NavOptions.Builder().setPopUpTo(R.id.lockFragment, true).build();
        NavController navController = NavHostFragment.findNavController(this);
        navController.navigate(destination, null, options);
        // The queue goes on top of home, so back from the queue returns home.
        if (destination == R.id.homeFragment && requireActivity().getIntent().getBooleanExtra("open_queue", false)) {
            navController.navigate(R.id.queueFragment);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops an unfinished pulse so it no longer updates views that are being destroyed.
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        colorAnimator = null;
        // The fragment can outlive its view, so the binding is dropped here.
        binding = null;
    }
}
