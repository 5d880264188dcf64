/*
 * Start screen: Play opens the quiz screen without a transition, and the sound icon toggles the
 * saved sound setting, starting or pausing background music. The icon's activated state is the
 * inverse of the setting, so activated means sound is off.
 */
package net.dormevik.haihinhmotchu.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import net.dormevik.haihinhmotchu.R;
import net.dormevik.haihinhmotchu.databases.SavedStore;
import net.dormevik.haihinhmotchu.databinding.ActivityHomeBinding;

public class HomeActivity extends BaseActivity {
    ActivityHomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        binding.btnPlay.setOnClickListener(this);
        binding.ivSound.setOnClickListener(this);
        binding.ivSound.setActivated(!SavedStore.getSound());
        binding.tvVersion.setText("Version: 1.0");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_play:
                /**
                 * play game
                 */
                Intent it = new Intent(this, MainActivity.class);
                startActivity(it);
                overridePendingTransition(0, 0);
                break;

            case R.id.iv_sound:

                /**
                 * Config Sound
                 */
                if (binding.ivSound.isActivated()) {
                    SavedStore.saveSound(true);
                    playSound(soundClickAnswer);
                    mBackGroundSound.startSound();
                } else {
                    SavedStore.saveSound(false);
                    mBackGroundSound.pauseSound();
                }
                binding.ivSound.setActivated(!binding.ivSound.isActivated());
                break;
        }
    }
}
