package mail

import android.content.Context
import dramevik.photovideolocker.hidephotovideo.R

/** The JSON body of a SendGrid v3 mail/send request. */
object MailContentBuilder {
    /**
     * [title] and [message] go in as given (the message already carries its JSON escapes);
     * [expTime] (Unix seconds) travels as the custom argument "expiry".
     */
    fun buildEmailContent(
        context: Context,
        email: String,
        title: String,
        message: String,
        expTime: Long,
    ): String {
        val sender = context.getString(R.string.email_verify_sender_address)
        val name = context.getString(R.string.app_name)
        return """{"personalizations":[{"to":[{"email":"$email"}]}],""" +
            """"from":{"email":"$sender","name":"$name"},"subject":"$title",""" +
            """"content":[{"type":"text/plain","value":"$message"}],""" +
            """"custom_args":{"expiry":"$expTime"}}"""
    }
}
