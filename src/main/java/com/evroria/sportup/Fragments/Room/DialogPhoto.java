/*
 * A camera dialog that shows a live preview overlaid with the room's title, timer, distance and
 * speed, and bakes that overlay into each captured photo. Callers fill the shared instance through
 * the three setters before start(). onCreateView reads the room and current data to draw the
 * overlay, then binds CameraX to the view's lifecycle. Each capture is rotated upright,
 * watermarked, saved, and shown as a thumbnail that toggles a full preview. It is then written as
 * an action to the database and passed to the consumer. The binding is cleared in onDestroyView,
 * so callbacks that arrive later return early.
 */
package com.evroria.sportup.Fragments.Room;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.evroria.sportup.DB.DbAdapter;
import com.evroria.sportup.Fragments.CreateEvent.RoomName;
import com.evroria.sportup.Fragments.Room.Sport.Action;
import com.evroria.sportup.Fragments.Room.Sport.ActionType;
import com.evroria.sportup.Fragments.Room.Sport.EventCurrentData;
import com.evroria.sportup.Fragments.Room.Sport.SportConverter;
import com.evroria.sportup.InMemoryDataHolder;
import com.evroria.sportup.MainActivity;
import com.evroria.sportup.R;
import com.evroria.sportup.Settings.EMeasureType;
import com.evroria.sportup.SportUpApplication;
import com.evroria.sportup.Units.TimeConverter;
import com.evroria.sportup.Units.UnitConverter;
import com.evroria.sportup.Utils.AppDialogBuilder;
import com.evroria.sportup.Utils.BitmapUtilities;
import com.evroria.sportup.Utils.DebugUtils;
import com.evroria.sportup.Utils.Sociability;
import com.evroria.sportup.databinding.EventPhotoDialogBinding;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.function.Consumer;

import pub.devrel.easypermissions.EasyPermissions;
import ru.dranotra.italk.webrtc.objects.dto.RoomDTO;

/**
 * Takes a photo with the room's results drawn over it, stores it as a MAKE_PHOTO action of the
 * room and hands the action to the consumer. One instance lives in InMemoryDataHolder.
 */
public class DialogPhoto extends DialogFragment {

    /**
     * The same array is used both to check and to request the permission.
     */
    private static final String[] perms = {Manifest.permission.CAMERA};

    private Consumer<Action> consumer;
    private RoomDTO roomDTO;
    /**
     * Read when the view is created to draw the overlay, and again at capture time for the
     * action's time and point.
     */
    private EventCurrentData eventCurrentData;
    private EventPhotoDialogBinding mBinding;
    /**
     * Null until a camera is bound, and again after noCamera(); takePhoto() ignores taps while it
     * is null.
     */
    private ImageCapture imageCapture;
    /**
     * Kept on the fragment, so a reopened dialog starts with the lens last chosen.
     */
    private int lensFacing = CameraSelector.LENS_FACING_BACK;
    /**
     * Uri of the most recent saved photo. It is reset for each new view, so share() does nothing
     * until a photo has been taken.
     */
    private Uri lastPhoto;

    public void setConsumer(Consumer<Action> consumer) {
        this.consumer = consumer;
    }

    public void setRoomDTO(RoomDTO roomDTO) {
        this.roomDTO = roomDTO;
    }

    public void setEventCurrentData(EventCurrentData eventCurrentData) {
        this.eventCurrentData = eventCurrentData;
    }

    /**
     * Shows the dialog when the camera permission is held. Otherwise asks for it through
     * MainActivity with request code 1011, whose grant shows the dialog.
     */
    public static void start() {
        MainActivity activity = MainActivity.getInstance();
        if (EasyPermissions.hasPermissions(activity, perms)) {
            // Using the one shared instance means the isAdded check stops the same fragment from
            // being shown twice.
            DialogPhoto dialogPhoto = InMemoryDataHolder.dialogPhoto;
            if (!dialogPhoto.isAdded()) {
                dialogPhoto.show(activity.getSupportFragmentManager(), "photo");
            }
        } else {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_camera), 1011, perms);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = EventPhotoDialogBinding.inflate(inflater, container, false);
        // Clears the photo from an earlier opening of the dialog.
        lastPhoto = null;

        // Runs before the camera starts. When the room or its event is missing it returns early
        // and the layout's defaults stay.
        drawWatermark();
        // Until the first capture there is no photo preview, no thumbnail and no share button.
        mBinding.photoPreview.getRoot().setVisibility(View.GONE);
        mBinding.civPhoto.setVisibility(View.GONE);
        mBinding.btnShare.setVisibility(View.GONE);

        mBinding.btnPhoto.setOnClickListener(v -> takePhoto());
        mBinding.btnCameraSelection.setOnClickListener(v -> {
            // Toggles the lens and rebinds; the unbindAll in startCamera drops the previous lens's
            // use cases.
            lensFacing = lensFacing == CameraSelector.LENS_FACING_BACK ? CameraSelector.LENS_FACING_FRONT : CameraSelector.LENS_FACING_BACK;
            startCamera();
        });
        // The thumbnail switches between the last photo and the camera.
        mBinding.civPhoto.setOnClickListener(v -> {
            // The photo preview's visibility decides: if it is showing, it hides and the camera
            // returns; otherwise the photo covers the camera.
            boolean showPhoto = mBinding.photoPreview.getRoot().getVisibility() != View.VISIBLE;
            mBinding.photoPreview.getRoot().setVisibility(showPhoto ? View.VISIBLE : View.GONE);
            mBinding.cameraPreview.getRoot().setVisibility(showPhoto ? View.GONE : View.VISIBLE);
        });
        // Sharing may need a storage permission first; its grant (code 1012) calls share().
        mBinding.btnShare.setOnClickListener(v -> {
            if (EasyPermissions.hasPermissions(requireContext(), Sociability.perms)) {
                share();
            } else {
                EasyPermissions.requestPermissions(requireActivity(), getString(R.string.rationale_storage), 1012, Sociability.perms);
            }
        });

        startCamera();
        return mBinding.getRoot();
    }

    public void share() {
        if (lastPhoto != null && getActivity() != null) {
            // The room's uuid is passed when a room is set, else null.
            Sociability.share(getActivity(), roomDTO != null ? roomDTO.getUuid() : null, lastPhoto, null, null);
        }
    }

    private void drawWatermark() {
        if (roomDTO == null || roomDTO.getEventExt() == null) return;
        mBinding.cameraPreview.tvTitle.setText(RoomName.getString(roomDTO));
        mBinding.cameraPreview.ivLogoGroup.setImageDrawable(SportConverter.getDrawable(roomDTO.getEventExt().getRunType()));
        mBinding.cameraPreview.tvDistanceHeader.setText(UnitConverter.eMeasureToString(EMeasureType.DISTANCE));
        mBinding.cameraPreview.tvSpeedHeader.setText(UnitConverter.getSpeedToUnit(roomDTO.getEventExt().getRunType()));
        if (eventCurrentData != null) {
            mBinding.cameraPreview.tvTimer.setText(TimeConverter.untilHour(eventCurrentData.getTime()));
            mBinding.cameraPreview.tvDistance.setText(UnitConverter.convertDistanceToString(eventCurrentData.getDistance()));
            // Distance per second, with time in milliseconds: 1500 over 300000 ms gives 1500 / 300
            // = 5.0. A time of zero gives 0 instead of dividing by zero.
            float speed = eventCurrentData.getTime() > 0 ? eventCurrentData.getDistance() / (eventCurrentData.getTime() / 1000f) : 0f;
            mBinding.cameraPreview.tvSpeed.setText(UnitConverter.speedToUnit(roomDTO.getEventExt().getRunType(), speed));
        }
    }

    private void startCamera() {
        ListenableFuture<ProcessCameraProvider> future;
        try {
            future = ProcessCameraProvider.getInstance(requireContext());
        } catch (IllegalStateException e) {
            // No camera implementation on this platform.
            noCamera();
            return;
        }
        future.addListener(() -> {
            // The listener can fire after the view is gone; binding then would touch a null
            // binding.
            if (mBinding == null || !isAdded()) return;
            try {
                ProcessCameraProvider provider = future.get();
                CameraSelector selector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();
                // For example, a device without a front lens reaches noCamera() after switching
                // lenses.
                if (!provider.hasCamera(selector)) {
                    noCamera();
                    return;
                }
                // Unbinds first so only one camera and one set of use cases are bound at a time.
                provider.unbindAll();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(mBinding.cameraPreview.preview.getSurfaceProvider());
                // A new ImageCapture replaces the previous one on every bind, so takePhoto()
                // always uses the current lens.
                imageCapture = new ImageCapture.Builder().build();
                // Binding to the view's lifecycle makes the camera stop when the view is
                // destroyed.
                provider.bindToLifecycle(getViewLifecycleOwner(), selector, preview, imageCapture);
            } catch (Exception e) {
                DebugUtils.logException(e);
                noCamera();
            }
        }, ContextCompat.getMainExecutor(requireContext()));
    }

    /**
     * The device gives no camera: the user is told, and closing the message closes the dialog.
     */
    private void noCamera() {
        // Clearing this makes takePhoto() a no-op even if the button were tapped.
        imageCapture = null;
        mBinding.btnPhoto.setEnabled(false);
        new AppDialogBuilder(requireContext())
                .setTitle(SportUpApplication.getAppContext().getString(R.string.rationale_camera_title))
                .setMessage(SportUpApplication.getAppContext().getString(R.string.permission_camera_error))
                .setIcon(R.drawable.ic_camera)
                .setPositiveButton(SportUpApplication.getAppContext().getString(R.string.button_ok), (dialog, which) -> {
                    dialog.dismiss();
                    // Allowing state loss lets the dismiss work even if the activity has already
                    // saved its state.
                    dismissAllowingStateLoss();
                })
                .show();
    }

    private void takePhoto() {
        if (imageCapture == null) return;
        // Callbacks run on the main executor, so savePhoto() may update the views directly.
        imageCapture.takePicture(ContextCompat.getMainExecutor(requireContext()), new ImageCapture.OnImageCapturedCallback() {
            @Override
            public void onCaptureSuccess(@NonNull ImageProxy image) {
                // Rotating by the reported degrees makes the bitmap upright. The ImageProxy is
                // closed once converted, as CameraX needs before it can deliver further images.
                Bitmap bitmap = BitmapUtilities.rotateBitmap(image.toBitmap(), image.getImageInfo().getRotationDegrees());
                image.close();
                savePhoto(bitmap);
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                DebugUtils.logException(exception);
            }
        });
    }

    private void savePhoto(Bitmap photo) {
        if (mBinding == null) return;
        try {
            View watermark = mBinding.cameraPreview.watermark;
            View preview = mBinding.cameraPreview.getRoot();
            // Both heights are 0 before layout; the photo is then saved without the overlay.
            if (watermark.getHeight() > 0 && preview.getHeight() > 0) {
                // Passes the overlay's share of the preview height, e.g. 300 of 1200 px gives
                // 0.25, with bottom-centre placement.
                photo = BitmapUtilities.addWatermark(photo, BitmapUtilities.screenShot(watermark),
                        watermark.getHeight() / (float) preview.getHeight(),
                        BitmapUtilities.VERTICAL.BOTTOM, BitmapUtilities.HORIZONTAL.CENTER);
            }
            lastPhoto = BitmapUtilities.saveBitmap(SportUpApplication.getAppContext(), photo);

            mBinding.photoPreview.ivPhoto.setImageBitmap(photo);
            mBinding.civPhoto.setImageBitmap(photo);
            mBinding.civPhoto.setVisibility(View.VISIBLE);
            mBinding.btnShare.setVisibility(View.VISIBLE);

            // Without current data the action gets time 0 and no point.
            long time = eventCurrentData != null ? eventCurrentData.getTime() : 0;
            // The saved photo's Uri, as a string, is the action's payload.
            Action action = new Action(time, eventCurrentData != null ? eventCurrentData.getGeoPoint() : null, ActionType.MAKE_PHOTO, lastPhoto.toString());
            if (roomDTO != null) {
                // The action is stored only when a room is set, but the consumer is notified
                // either way.
                DbAdapter.writeActionData(roomDTO.getUuid(), action);
            }
            if (consumer != null) {
                consumer.accept(action);
            }
        } catch (Exception e) {
            DebugUtils.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the binding makes late camera and capture callbacks see null and stop.
        mBinding = null;
        super.onDestroyView();
    }
}
