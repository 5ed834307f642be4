/*
 * Shows four seek bars for contrast, exposure, sharpness and blur, seeded from the fragment's
 * stored values, with this fragment as the listener of all four. Nothing happens while a bar is
 * dragged. When a touch ends, onStopTrackingTouch reads that bar and stores its progress. It then
 * maps the progress to a GPUImage filter strength and hands the filter, a name key and the raw
 * value to the host DrawTextActivity's applyFilterAdjust. The stored fields live as long as the
 * fragment instance, so a rebuilt view reopens at the last released positions.
 */
package app.editor.panel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

import typo.swipe.type.curve.DrawTextActivity;
import typo.swipe.type.curve.R;

public class AdjustFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * These hold raw seek-bar positions, not filter strengths; the conversion happens only when a
     * bar is released.
     */
    public float contrast = 50;
    public float sharpness = 50;
    public float exposure = 50;
    public float blur = 0;

    public Context context;
    public SeekBar contrastSeekBar;
    public SeekBar exposureSeekBar;
    public SeekBar sharpnessSeekBar;
    public SeekBar blurSeekBar;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_adjust_image_home, container, false);

        if (context == null) {
            ((DrawTextActivity) getActivity()).goToHome();
        }

        contrastSeekBar = view.findViewById(R.id.sb_contrast);
        exposureSeekBar = view.findViewById(R.id.sb_exposure);
        sharpnessSeekBar = view.findViewById(R.id.sb_sharpness);
        blurSeekBar = view.findViewById(R.id.sb_blur);
        // The setProgress with the stored blur further down replaces this; with the default blur
        // of 0 the bar ends at 0.
        blurSeekBar.setProgress(1);


        if (context == null) {
            // onStopTrackingTouch casts this field to DrawTextActivity, so the host activity has
            // to be one.
            context = requireContext();
        }

        contrastSeekBar.setProgress((int) contrast);
        sharpnessSeekBar.setProgress((int) sharpness);
        exposureSeekBar.setProgress((int) exposure);
        blurSeekBar.setProgress((int) blur);
        blurSeekBar.invalidate();

        // Listener
        contrastSeekBar.setOnSeekBarChangeListener(this);
        exposureSeekBar.setOnSeekBarChangeListener(this);
        sharpnessSeekBar.setOnSeekBarChangeListener(this);
        blurSeekBar.setOnSeekBarChangeListener(this);



        return view;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int id = seekBar.getId();

        // The name keys sent along are the same strings ApplyFilterTask switches on when it picks
        // a slot for a filter.
        if (id == R.id.sb_contrast) {
            contrast = contrastSeekBar.getProgress();
            // Maps 0 to 0.2, 50 to 1.0 and 100 to 1.8, so the default position gives a contrast of
            // 1.0.
            GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter(contrast * 1.6f / 100 + 0.2f);
            ((DrawTextActivity) context).applyFilterAdjust("contrast", contrastFilter, contrast);
        } else if (id == R.id.sb_sharpness) {
            sharpness = sharpnessSeekBar.getProgress();
            // Centred on zero: 0 gives -2.0, 50 gives 0.0 and 100 gives 2.0.
            GPUImageSharpenFilter sharpenFilter = new GPUImageSharpenFilter(sharpness * 4.0f / 100 - 2.0f);
            ((DrawTextActivity) context).applyFilterAdjust("sharpen", sharpenFilter, sharpness);
        } else if (id == R.id.sb_exposure) {
            exposure = exposureSeekBar.getProgress();
            // 0 gives -0.5, 50 gives 0.0 and 100 gives 0.5.
            GPUImageExposureFilter exposureFilter = new GPUImageExposureFilter(exposure / 100 - 0.5f);
            ((DrawTextActivity) context).applyFilterAdjust("exposure", exposureFilter, exposure);
        } else if (id == R.id.sb_blur) {
            blur = blurSeekBar.getProgress();
            // Scales linearly from 0.0; a progress of 25 gives 0.25.
            GPUImageBoxBlurFilter blurFilter = new GPUImageBoxBlurFilter(blur / 100);
            ((DrawTextActivity) context).applyFilterAdjust("blur", blurFilter, blur);
        }

    }

}
