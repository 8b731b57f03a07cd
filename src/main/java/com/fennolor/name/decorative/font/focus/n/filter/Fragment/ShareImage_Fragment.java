/*
 * Decodes the PNG bytes from its arguments into a bitmap and shows it. The back icon pops the back
 * stack. The share icon writes the bitmap into the device's image store and opens a chooser for an
 * ACTION_SEND of the stored image. The bitmap and the name are read once in onCreateView and kept
 * in fields for shareImage, so the arguments must hold both keys before the view is made.
 */
package com.fennolor.name.decorative.font.focus.n.filter.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.fennolor.name.decorative.font.focus.n.filter.R;

/**
 * Shows the PNG passed as "image" and shares it. Sharing saves it to the gallery under the name
 * passed as "txt_name", then offers it to other apps.
 */
public class ShareImage_Fragment extends Fragment {

    ImageView img_shareImage;
    ImageView img_back;
    ImageView img_share;
    Bitmap bitmap;
    String txt_name;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_image, container, false);
        // The arguments must carry "image": image.length on the next line needs a non-null array.
        byte[] image = getArguments().getByteArray("image");
        txt_name = getArguments().getString("txt_name");
        bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);

        img_shareImage = view.findViewById(R.id.img_shareImage);
        img_back = view.findViewById(R.id.img_back);
        img_share = view.findViewById(R.id.img_share);
        img_shareImage.setImageBitmap(bitmap);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });
        return view;
    }

    private void shareImage() {
        // insertImage stores the bitmap with txt_name as its title and returns the new image's URI
        // as a string, or null when it could not be stored.
        String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, txt_name, null);
        // With no stored image there is nothing to point the share at, so the user only gets a
        // toast.
        if (path == null) {
            Toast.makeText(getActivity(), "sorry can not access gallery ..!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        // The stored image's URI string is parsed back into a Uri, because EXTRA_STREAM expects a
        // Uri.
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        startActivity(Intent.createChooser(share, "Share " + txt_name));
    }
}
