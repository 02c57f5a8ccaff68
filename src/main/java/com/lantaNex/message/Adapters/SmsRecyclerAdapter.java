/*
 * Shows messages as cards with favourite, copy and share buttons, and binds each card's listeners
 * to its message. The favourite button writes the flag through SQLiteAdapter. When the adapter
 * shows favourites, it also removes the row from the shared list and rebinds every row. Copy and
 * share first call displayInterstitial, which uses an ad requested once in the constructor.
 * Tapping a card opens SMS_Pager with the whole list and the tapped index, and rows slide in with
 * a delay that grows with their position.
 */
package com.lantaNex.message.Adapters;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.lantaNex.message.DB.SQLiteAdapter;
import com.lantaNex.message.R;
import com.lantaNex.message.SMS_Pager;
import com.lantaNex.message.coreData.sms;

import java.util.ArrayList;
import java.util.List;

public class SmsRecyclerAdapter extends RecyclerView.Adapter<SmsRecyclerAdapter.ItemViewHolder> {
    private ArrayList<sms> smsItemList;
    private OnItemClickListener onItemClickListener;
    private Context mContext;
    SharedPreferences save;
    SharedPreferences.Editor editor;
    Gson gson;
    private InterstitialAd interstitial;
    /**
     * Is_Fav marks an adapter that shows the favourites list. In that list, unfavouring a message
     * removes its row.
     */
    boolean Is_Fav, IS_Special;


    public SmsRecyclerAdapter(Context context, ArrayList<sms> smsItemList, boolean Is_Fav) {
        this.smsItemList = smsItemList;
        this.mContext = context;
        this.Is_Fav = Is_Fav;
        // The ad is requested at construction, so it may be loaded by the first tap.
        // displayInterstitial shows it only once it has loaded.
        interstitial = new InterstitialAd(mContext);
        interstitial.setAdUnitId(mContext.getResources().getString(R.string.FullAds));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with false gives the row the RecyclerView's layout params without
        // attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list_item, parent, false);
        // The holder keeps the adapter and asks it for the listener at click time, so a listener
        // set later still applies.
        return new ItemViewHolder(view, this);

    }


    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.onItemClickListener = mItemClickListener;
    }


    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }


    @Override
    public void onBindViewHolder(final ItemViewHolder customViewHolder, final int pos) {

        // The click listeners below capture pos and item. After a removal, notifyDataSetChanged
        // rebinds every row, so they match the list again.
        final sms item = smsItemList.get(pos);
        //Setting data to views

        customViewHolder.smsTxt.setText(item.getSmsTxt());
        customViewHolder.smsCategory.setText("" + item.getSmsCategory());
        // A flag of 1 tints the heart red. Any other value gives translucent black, alpha 137 of
        // 255.
        if (item.isFav() == 1) {
            customViewHolder.btn_fav.setColorFilter(Color.RED);
        } else {
            customViewHolder.btn_fav.setColorFilter(Color.argb(137, 0, 0, 0));
        }

        customViewHolder.sms_component.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, SMS_Pager.class);
                // The whole list is passed so the pager can move between messages, and the index
                // picks the one it opens on.
                i.putParcelableArrayListExtra("SMS_List", smsItemList);
                i.putExtra("Selected_sms_Index", pos);
                mContext.startActivity(i);
            }
        });

        customViewHolder.btn_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SQLiteAdapter db = new SQLiteAdapter(mContext);
                if (item.isFav() == 0) {
                    YoYo.with(Techniques.Pulse)
                            .duration(500)
                            .playOn(customViewHolder.btn_fav);
                    customViewHolder.btn_fav.setColorFilter(Color.RED);
                    // The in-memory item is updated along with the database, so a later rebind
                    // shows the new state without reloading.
                    item.setisFav(1);
                    db.Update_Fav_Msg(item.getSmsID(), 1);
                } else {
                    YoYo.with(Techniques.Pulse)
                            .duration(500)
                            .playOn(customViewHolder.btn_fav);
                    item.setisFav(0);
                    customViewHolder.btn_fav.setColorFilter(Color.argb(137, 0, 0, 0));
                    db.Update_Fav_Msg(item.getSmsID(), 0);
                }
                // Each click opens a new adapter instance and closes it once the update is
                // written.
                db.close();
                // The row leaves the favourites list, and every row is bound again to its new position.
                if (Is_Fav) {
                    animateGone(customViewHolder.sms_component);
                    // Removes the first element of the list that equals item.
                    smsItemList.remove(item);
                    notifyDataSetChanged();
                }

            }
        });

        customViewHolder.btn_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayInterstitial();

                String tmp = item.getSmsTxt();
                // Below API 11 the old text clipboard is used. From API 11 on, the text goes in as
                // a ClipData labelled "Copied Text".
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setText(tmp);
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", tmp);
                    clipboard.setPrimaryClip(clip);
                }
                Toast.makeText(mContext, "تم نسخ النص بنجاح", Toast.LENGTH_SHORT).show();
            }
        });
        customViewHolder.btn_whats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayInterstitial();
                shareText(item.getSmsTxt(), "com.whatsapp");
            }
        });
        customViewHolder.btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayInterstitial();
                // An empty package name makes shareText open the system chooser.
                shareText(item.getSmsTxt(), "");
            }
        });

        animateVisible(customViewHolder.sms_component, pos);
    }

    /**
     * Saves the full message objects as JSON under "SpiSms", together with the date under
     * "SpiSms_Date", in the same preferences file the splash screen uses.
     */
    void saveTodaySpiMessage(ArrayList<sms> spiData, String dateNow) {
        save = mContext.getSharedPreferences("SAVE_SMS", Context.MODE_PRIVATE);
        editor = save.edit();
        gson = new Gson();
        String s = gson.toJson(spiData.toArray(new sms[spiData.size()]));
        editor.putString("SpiSms", s);
        editor.putString("SpiSms_Date", dateNow);
        editor.commit();
    }


    /**
     * Sends the text as a plain-text ACTION_SEND. An empty package name shows a chooser titled
     * "Share with :". Otherwise the intent is limited to one package and started directly.
     * Failures, such as no app handling the intent, are caught and printed.
     */
    public void shareText(String txt, String PackageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, txt);
            if (PackageName.isEmpty()) {
                mContext.startActivity(Intent.createChooser(intent, "Share with :"));
            } else {
                intent.setPackage("com.whatsapp");
                mContext.startActivity(intent);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Rows start 100 px low and invisible, then slide up and fade in over 200 ms, staggered 10 ms
     * per position, so row 5 starts 50 ms late. Cancelling first stops a recycled view from
     * carrying on an earlier animation, and a view hidden by animateGone is shown again.
     */
    private void animateVisible(View view, int position) {
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(100.0f);
        view.setAlpha(0);
        view.animate().alpha(1).translationY(0).setDuration(200).setStartDelay(position * 10);

    }

    /**
     * The view is GONE as soon as this returns. animateVisible resets its offset, alpha and
     * visibility the next time the holder is bound.
     */
    private void animateGone(View view) {
        view.animate().cancel();
        view.setTranslationY(100.0f);
        view.setAlpha(0);
        view.animate().alpha(1).translationX(0).setDuration(200).setStartDelay(10);
        view.setVisibility(View.GONE);

    }

    /**
     * Asks the package manager for every activity that accepts a plain-text send, then starts the
     * first one whose class name contains the fixed substring. The text goes in EXTRA_SUBJECT, and
     * the new-task flags let it start from any Context. If nothing matches, nothing is started.
     */
    private void shareTextViaFacebook(String txt) {
        try {
            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, txt);
            final PackageManager pm = mContext.getPackageManager();
            final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
            for (final ResolveInfo info : matches) {
                if (info.activityInfo.name.contains("facebook")) {
                    final ActivityInfo activity = info.activityInfo;
                    final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setComponent(name);
                    mContext.startActivity(intent);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return (null != smsItemList ? smsItemList.size() : 0);
    }

    /**
     * Besides its views, the holder listens for clicks on the whole row and forwards them to the
     * adapter's OnItemClickListener when one is set.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SmsRecyclerAdapter parent;
        protected CardView sms_component;
        protected TextView smsTxt;
        protected TextView smsCategory;

        protected ImageView isNew;
        protected ImageView btn_fav;
        protected ImageView btn_copy;
        protected ImageView btn_whats;
        protected ImageView btn_share;


        public ItemViewHolder(View view, SmsRecyclerAdapter parent) {
            super(view);
            itemView.setOnClickListener(this);
            this.parent = parent;
            this.sms_component = view.findViewById(R.id.sms_component);
            this.smsTxt = view.findViewById(R.id.smsTxt);
            this.smsCategory = view.findViewById(R.id.smsCategory);
            this.isNew = view.findViewById(R.id.isNew);
            this.btn_fav = view.findViewById(R.id.btn_fav);
            this.btn_copy = view.findViewById(R.id.btn_copy);
            this.btn_whats = view.findViewById(R.id.btn_whats);
            this.btn_share = view.findViewById(R.id.btn_share);
        }

        public CharSequence getItemName() {
            return smsTxt.getText();
        }

        @Override
        public void onClick(View v) {
            OnItemClickListener listener = parent.getOnItemClickListener();
            if (listener != null) {
                // getPosition is read at click time, so the position reported is the row's current
                // one, not the one it had when created.
                listener.onItemClick(this, getPosition());

            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ItemViewHolder item, int position);
    }


    /**
     * When the ad has not loaded, the caller's action goes ahead with no ad. The second log line
     * is written on every call.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
            Log.e("Ads 1 Display ", "Ads 1 Display");
        }

        Log.e("Ads 2 Display ", "Ads 2 Display");
    }

}
