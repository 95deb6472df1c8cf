// Stands in for com.google.firebase.ktx.Firebase, the older receiver of the Kotlin extensions
// (Firebase.auth, Firebase.firestore).
package com.google.firebase.ktx

object Firebase
