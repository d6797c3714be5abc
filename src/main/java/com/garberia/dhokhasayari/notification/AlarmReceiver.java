/*
 * Builds and posts one notification each time this receiver gets a broadcast, filling it with a
 * random line of shayari. onReceive picks the English or Hindi category file at random.
 * loadNotifications reads that file as JSON, picks a random category and a random status, stores
 * the category name in notificationTitle and returns the status as the message. A missing file or
 * any null part falls back to a random line from loadDefaultNotifications. buildLocalNotification
 * reads both fields, so the load has to run before the notification is built.
 */
package com.garberia.dhokhasayari.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.garberia.dhokhasayari.R;
import com.garberia.dhokhasayari.activities.MainActivity;
import com.garberia.dhokhasayari.models.CategoryModel;
import com.garberia.dhokhasayari.utils.Utility;
import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Holds the fallback messages; loadDefaultNotifications clears and refills it on every call,
     * so it never grows beyond the entries added there.
     */
    ArrayList<String> textList = new ArrayList<>();
    int posLanguage = 0, pos = 0;
    private int posCategory = 0, posDialogue = 0;
    /**
     * Placeholder only: onReceive always replaces it with the loaded or default text before the
     * notification is built.
     */
    private String notificationMessage = "Get the latest hindi shayari daily";
    /**
     * Kept unless loadNotifications finds a non-null category, whose name then replaces it; a
     * default message picked later in that same call does not restore this value.
     */
    private String notificationTitle = "Hindi Dhokha Shayari";

    @Override
    public void onReceive(Context context, Intent intent) {
            // A result of 0 loads the English category file; every other value loads the Hindi
            // one.
            posLanguage = Utility.getRandomNum(2);
            Log.e("TAG", "onReceive: "+posLanguage );
            if (posLanguage == 0) {
                posLanguage = 1;
                // The name is passed without an extension; loadNotifications appends .txt when it
                // opens the file.
                notificationMessage = loadNotifications(context, "CATEGORY_ENGLISH_GRUNGE_DHOKHA_SHAYARI");
            } else {
                posLanguage = 0;
                notificationMessage = loadNotifications(context, "CATEGORY_HINDI_GRUNGE_DHOKHA_SHAYARI");



        }

        Intent intentgo = new Intent(context, MainActivity.class);
        intentgo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code ALARM_TYPE_RTC with FLAG_UPDATE_CURRENT reuses one PendingIntent slot, so
        // each alarm updates that intent rather than adding another; CLEAR_TOP brings a running
        // MainActivity forward and finishes the activities above it.
        PendingIntent pending = PendingIntent.getActivity(context, NotificationHelper.ALARM_TYPE_RTC, intentgo, PendingIntent.FLAG_UPDATE_CURRENT);

        // This must follow the load above, because the builder reads notificationTitle and
        // notificationMessage as they stand at this point.
        Notification n = buildLocalNotification(context, pending).build();

        NotificationManager manager = NotificationHelper.getNotificationManager(context);
        // With a fixed id, a new alarm replaces a notification still showing from the previous one
        // instead of stacking a second one.
        manager.notify(NotificationHelper.ALARM_TYPE_RTC, n);
    }



    /**
     * Returns the unbuilt builder so a caller can still change it; the content text and the
     * BigTextStyle carry the same message, the latter shown in full when expanded, and auto-cancel
     * removes the notification once it is tapped.
     */
    public NotificationCompat.Builder buildLocalNotification(Context mContext, PendingIntent pendingIntent) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, "CH_ID_GRUNGE_DHOKHA_SHAYARI").setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_notification)
                .setContentTitle(notificationTitle)
                .setContentText(notificationMessage)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationMessage))
                .setAutoCancel(true);

        return builder;
    }

    /**
     * Returns a status string from the named internal file, or a default message, and may set
     * notificationTitle, posCategory and posDialogue along the way.
     */
    private String loadNotifications(Context context, String fileName) {
        String categoryItem = "";
        FileInputStream fis = null;
        // openFileInput throws FileNotFoundException, which is an IOException, when the file is
        // absent, so control goes to the catch and a default message is used.
        try {
            // This open only tests that the file exists; the stream is closed unread here, and the
            // contents are read separately by Utility.readFromFile.
            fis = context.openFileInput(fileName + ".txt");
            if (fis != null) {
                fis.close();
                categoryItem = Utility.readFromFile(context, fileName);
                Gson gson = new Gson();
                // Gson returns null for empty input, and the null check below sends that case to
                // the default messages.
                CategoryModel categoryModel = gson.fromJson(categoryItem, CategoryModel.class);

                if (categoryModel != null) {
                    final ArrayList<CategoryModel.CategoryBean> categoryList = categoryModel.getCategory();

                    // The bound is size()-1 because getRandomNum includes its bound. An empty list
                    // gives -1, which getRandomNum turns into 0, so get() below throws.
                    posCategory = Utility.getRandomNum(categoryList.size()-1);

                    // Example: five categories give getRandomNum(4), so posCategory falls in 0 to
                    // 4.
                    final CategoryModel.CategoryBean categoryBean = categoryList.get(posCategory);

                    if (categoryBean != null) {
                        // Set before the status list is checked, so a category with no statuses
                        // still gives the notification its title while the message falls back to a
                        // default.
                        notificationTitle = categoryBean.getCategory_name();

                        final ArrayList<CategoryModel.CategoryBean.StatusBean> statusBeans = categoryBean.getStatus();

                        if (statusBeans != null) {
                            // Uses the same size()-1 bound as for categories; a status list of 3
                            // gives an index from 0 to 2.
                            posDialogue = Utility.getRandomNum(statusBeans.size()-1);
                            categoryItem = statusBeans.get(posDialogue).getStatus();
                        } else {
                            categoryItem = loadDefaultNotifications();
                        }
                    } else {
                        categoryItem = loadDefaultNotifications();
                    }
                } else {
                    categoryItem = loadDefaultNotifications();
                }
            } else {
                categoryItem = loadDefaultNotifications();
            }

        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from opening or closing the file ends up here and yields a default
            // message instead of a status.
            categoryItem = loadDefaultNotifications();
        }

        return categoryItem;
    }

    /**
     * Picks one of the fixed fallback lines at random; the list is cleared and refilled on each
     * call, so its size stays at the count added below.
     */
    private String loadDefaultNotifications() {

        textList.clear();

        textList.add("Write shayari on Photo");
        textList.add("Create Shayari Photo");
        textList.add("Send your shayari to us and we will add it in app");
        textList.add("अपनी शायरी हमें भेजे, हमे उसे इस ऍप में ऐड करेंगे");
        textList.add("शायरी फोटो बनाइये");
        textList.add("अपने फोटो पर शायरी लिखे");
        textList.add("क्या आपने अपनी शायरी हमें भेजी ?");
        textList.add("क्या आप चाहते है के आपकी शायरी हम इस ऍप में दिखाए ? तो आपकी शायरी हमे भेजे");
        textList.add("क्या आप अपने फोटो पे शायरी लिखना चाहते है ?");
        textList.add("Hiii, Nayi shayari aayi hai");
        textList.add("Dekho latest shayari");
        textList.add("Aajki shayari dekhi tumne ?");
        textList.add("Kya kar rahe ho ?");
        textList.add("Mujhe koi shayari bhejo na");
        textList.add("Aao kabhi haveli pe");
        textList.add("10 new shayaris added");
        textList.add("1000 new shayaris added");
        textList.add("530 new shayaris added");
        textList.add("Maine shayari add ki hai dekho");
        textList.add("Tum bhi apni shayari add kar sakte ho");
        textList.add("Shayari add karo aur shayar bano");
        textList.add("Aao shayari ki mehfil me");
        textList.add("Kya andaz hai aapka");
        textList.add("Aaj dil shayarana");
        textList.add("Chaliye to fir aaj bethte hai shayari ki jamavat karte hai");
        textList.add("Bahot hi khatarnak Bewafa shayari hai ye");
        textList.add("Aankho me aanshu aa jayenge ye shayari dekhke");
        textList.add("Tod diya usne dil mera");
        textList.add("Churake dil mera tod diya");
        textList.add("सिर्फ हम हैं उनके दिल में, ले डूबी ये गलतफहमी हमको।");
        textList.add("तुम्हारे चेहरे पर, ये जो मुस्कान है क्या कहें यही तो हमारी जान है।" );
        textList.add("\u090f \u0926\u0930\u094d\u0926 \u0915\u0941\u091b \u0924\u094b \u0921\u093f\u0938\u094d\u0915\u093e\u0909\u0902\u091f \u0926\u0947, \u092e\u0948\u0902 \u0924\u0947\u0930\u093e \u0930\u094b\u095b \u0915\u093e \u0917\u094d\u0930\u093e\u0939\u0915 \u0939\u0942\u0901\u0964");
        textList.add("रात यूँ सांस रुक गयी मेरी, तू मुझे भूल गया हो जैसे।");
        textList.add("\u090f\u0915 \u0939\u093e\u0930 \u0938\u0947 \u0915\u094b\u0908 \u095e\u0958\u0940\u0930 \u0914\u0930 \u090f\u0915 \u091c\u0940\u0924 \u0938\u0947 \u0915\u094b\u0908 \u0938\u093f\u0915\u0902\u0926\u0930 \u0928\u0939\u0940\u0902 \u092c\u0928\u0924\u093e\u0964");
        textList.add("वो मेरी आखिरी सरहद हो जैसे सोच जाती ही नहीं उससे आगे।");
        textList.add("वो आईना देख मुस्कुरा के बोली बेमौत मरेगा मुझ पर मरने वाला।");
        textList.add("\u092f\u093e\u0926\u0947\u0902 \u0915\u094d\u092f\u094b\u0902 \u0928\u0939\u0940\u0902 \u092c\u093f\u091b\u0921\u093c \u091c\u093e\u0924\u0940, \u0932\u094b\u0917 \u0924\u094b \u092a\u0932 \u092e\u0947\u0902 \u092c\u093f\u091b\u0921\u093c \u091c\u093e\u0924\u0947 \u0939\u0948\u0902\u0964");
        textList.add("\u091a\u0932\u094b \u092e\u0930 \u091c\u093e\u0924\u0947 \u0939\u0948\u0902 \u0924\u0941\u092e \u092a\u0930, \u092c\u0924\u093e\u0913 \u0926\u092b\u093c\u0928 \u0915\u0930\u094b\u0917\u0947 \u0938\u0940\u0928\u0947 \u092e\u0947\u0902\u0964");
        textList.add("काश ऐसी भी हवा चले, कौन किसका है पता तो चले।");
        textList.add("कहा जख्म खोल बैठा पगले ये शहर नमक का है।");
        textList.add("\u0928\u091c\u093c\u0930 \u0905\u0902\u0926\u093e\u091c\u093c \u0915\u0930\u0924\u0947 \u0939\u0948 \u0935\u094b, \u092e\u0924\u0932\u092c \u0939\u092e \u0928\u091c\u093c\u0930 \u092e\u0947\u0902 \u0924\u094b \u0939\u0948\u0964");
        textList.add("शोर करती है जब भी खामोशी भीड मे जा के बैठ जाता हुं !!");
        textList.add("रात युं सांस रुक गयी मेरी, तु मुझे भुल गया हो जैसे !!");
        textList.add("दूरियां भी क्या क्या करा देती हैं कोई याद बन गयाकोई ख्वाब !!");
        textList.add("बात उन्हीं की होती है, जिनमें कोई बात होती है !!");
        textList.add("मुझको मुझमे जगह नहीं मिलती, वो है मौजूद मुझमे इस कदर !!");
        textList.add("\u092f\u093e\u0926\u0947\u0902 \u0915\u094d\u092f\u094b\u0902 \u0928\u0939\u0940\u0902 \u092c\u093f\u091b\u0921\u093c \u091c\u093e\u0924\u0940, \u0932\u094b\u0917 \u0924\u094b \u092a\u0932 \u092e\u0947\u0902 \u092c\u093f\u091b\u0921\u093c \u091c\u093e\u0924\u0947 \u0939\u0948\u0902\u0964");
        textList.add("सारी दुनिया को दिखा दो अपना गम");
        textList.add("दिखा दो अपने दिल का दर्द सबको");
        textList.add("बता दो उस बेवफा को की कितना प्यार करते हो तुम उससे");
        textList.add("धोखा मिला है प्यार में दिखा दो सारी दुनिया को");
        textList.add("\u0926\u093f\u0916\u093e \u0926\u094b \u0905\u092a\u0928\u0947 \u0926\u093f\u0932 \u092e\u0947\u0902 \u091b\u0941\u092a\u093e \u0939\u0941\u0906 \u0926\u0930\u094d\u0926 \u0915\u093e \u0924\u0942\u095e\u093e\u0928");
        textList.add("बता दो उसे की इंतजार कर रहे हो आप उसका");
        textList.add("\u0924\u095c\u092a \u0930\u0939\u0947 \u0939\u094b \u0909\u0938\u0915\u0940 \u092f\u093e\u0926\u094b\u0902 \u092e\u0947\u0902 ? \u092c\u0924\u093e \u0926\u094b \u0909\u0938\u0947 \u0936\u093e\u092f\u0930\u0940 \u0938\u0947");
        textList.add("ब्रेकअप हो गया ? बता दो दुनिया को की प्यार न करे");
        textList.add("क्या आपको भी मिला कोई बेवफा ? देखिये ये शायरी");
        textList.add("कर रहे किसी का इंतजार? बताइये इस शायरी से");
        textList.add("गुजर रहे है दिन रात किसी की यादों में - शायरी");
        // The bound is size()-1, as in loadNotifications; getRandomNum includes its bound, so
        // every line can be picked.
        pos = Utility.getRandomNum(textList.size()-1);
        // The list holds 58 entries, so the bound passed above is 57 and pos ranges from 0 to 57.
        return textList.get(pos);
    }


}
