// Stands in for com.google.firebase.Firebase, the receiver of the Kotlin extensions
// (Firebase.remoteConfig, Firebase.analytics).
package com.google.firebase

object Firebase
