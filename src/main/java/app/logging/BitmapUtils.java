package app.logging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.internal.Intrinsics;

public abstract class BitmapUtils {


    public static final Bitmap.CompressFormat toCompressFormat(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        switch (type.hashCode()) {
            case 105441:
                return type.equals("jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.JPEG;
            case 111145:
                return type.equals("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            case 3268712:
                return type.equals("jpeg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.JPEG;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    public static final Bitmap decodeBitmap(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "<this>");
        Bitmap bitmapDecodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Intrinsics.checkNotNullExpressionValue(bitmapDecodeByteArray, "decodeByteArray(this, 0, size)");
        return bitmapDecodeByteArray;
    }

    public static final byte[] toJpegBytes(Bitmap $this$toJpegBytes) {
        Intrinsics.checkNotNullParameter($this$toJpegBytes, "<this>");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        $this$toJpegBytes.compress(Bitmap.CompressFormat.JPEG, 70, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        Intrinsics.checkNotNullExpressionValue(byteArray, "array.toByteArray()");
        return byteArray;
    }
}
