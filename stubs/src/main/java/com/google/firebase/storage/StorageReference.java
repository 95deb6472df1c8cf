// Stands in for com.google.firebase.storage.StorageReference: only the type, which the app's Glide
// module names when it registers a loader; nothing in the app makes one.
package com.google.firebase.storage;

public class StorageReference {
}
