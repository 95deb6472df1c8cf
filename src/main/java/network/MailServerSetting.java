package network;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The mail API's address stays SendGrid's; the system property {@code mail.api.url} (set by runs
 * and tests) sends those requests to a server on this machine instead.
 */
public final class MailServerSetting {
    public static final String PROPERTY = "mail.api.url";
    private static final String MAIL_HOST = "api.sendgrid.com";

    private MailServerSetting() {
    }

    public static Response redirect(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String local = System.getProperty(PROPERTY);
        HttpUrl target = local == null || local.isEmpty() ? null : HttpUrl.parse(local);
        if (target != null && MAIL_HOST.equals(request.url().host())) {
            request = request.newBuilder().url(target).build();
        }
        return chain.proceed(request);
    }
}
