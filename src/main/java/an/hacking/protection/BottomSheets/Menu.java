/*
 * Builds a settings bottom sheet whose rows open a language picker, a colour picker, a day/night
 * toggle, a donation sheet, the store listing, a social page and an email chooser. All state lives
 * in the private "my_prefs" preferences, which onCreateView opens before onActivityCreated and
 * every click handler read it. Preference-changing handlers commit a value and then call
 * restartActivity, which relaunches the host activity with its own intent. The language picker
 * fills a grid through DataAdapterLang from filllistlang, copies a tapped cell's texts into the
 * dialog and saves them only on Done.
 */
package an.hacking.protection.BottomSheets;

import an.hacking.protection.R;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class Menu extends BottomSheetDialogFragment {
    LinearLayout setting_color,setting_lang,setting_theme,setting_donation,setting_review,setting_facebook,setting_contact;
    TextView t1,t2,t21,t22,t4,t5,t6,t7,t8;
    Typeface mtypeFace;
    /**
     * Assigned in onCreateView and read by every handler, so no handler may run before the view is
     * created.
     */
    SharedPreferences prefs;

    GridView gridview;
    GridView gridview1;
    ImageView donelang,cancellang;
    private DataAdapterLang adapter1;
    /**
     * The first two belong to the current language dialog; langname and langcode are overwritten
     * by the adapter on each getView call and end up holding the last bound cell's views.
     */
    TextView dialog_lang_name, dialog_lang_code, langname,langcode;


    /**
     * Uses the plain constructor with no arguments bundle, since the fragment reads all of its
     * state from preferences.
     */
    public static Menu newInstance() {
        return new Menu();
    }
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Must run here, before onActivityCreated, because that method and every listener use
        // prefs without a null check.
        prefs = getActivity().getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
        // Missing or unknown values fall back to "day", so only the exact string "night" selects
        // the night layout.
        String theme = prefs.getString("theme", "day");
        if (theme.equals("night")) {
            return inflater.inflate(R.layout.menu_night, container, false);

        }
        else {
            return inflater.inflate(R.layout.menu, container, false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Creates the typeface from the asset on each call; it is applied to the nine labels
        // below.
        mtypeFace = Typeface.createFromAsset(getActivity().getAssets(), "fonts/adobe.ttf");

        // Views are looked up through getDialog() because the inflated view is the dialog's
        // content, so both menu layouts must define every one of these ids or the later
        // setTypeface and setOnClickListener calls throw.
        setting_lang=getDialog().findViewById(R.id.setting_lang);
        setting_color=getDialog().findViewById(R.id.setting_color);
        setting_theme=getDialog().findViewById(R.id.setting_theme);
        setting_donation=getDialog().findViewById(R.id.setting_donation);
        setting_review=getDialog().findViewById(R.id.setting_review);
        setting_facebook=getDialog().findViewById(R.id.setting_facebook);
        setting_contact=getDialog().findViewById(R.id.setting_contact);

        t1=getDialog().findViewById(R.id.t1);
        t2=getDialog().findViewById(R.id.t2);
        t21=getDialog().findViewById(R.id.t21);
        t22=getDialog().findViewById(R.id.t22);
        t4=getDialog().findViewById(R.id.t4);
        t5=getDialog().findViewById(R.id.t5);
        t6=getDialog().findViewById(R.id.t6);
        t7=getDialog().findViewById(R.id.t7);
        t8=getDialog().findViewById(R.id.t8);


        t1.setTypeface(mtypeFace);
        t2.setTypeface(mtypeFace);
        t21.setTypeface(mtypeFace);
        t22.setTypeface(mtypeFace);
        t4.setTypeface(mtypeFace);
        t5.setTypeface(mtypeFace);
        t6.setTypeface(mtypeFace);
        t7.setTypeface(mtypeFace);
        t8.setTypeface(mtypeFace);


        setting_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectlang();
            }
        });

        // set color to menu
        setting_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creates a new picker dialog on every tap; nothing from an earlier dialog is
                // reused.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.colorpicker);
                dialog.getWindow().setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                RelativeLayout circle_bink=dialog.findViewById(R.id.circle_bink);
                RelativeLayout circle_bluegreen=dialog.findViewById(R.id.circle_bluegreen);
                RelativeLayout circle_darkblue=dialog.findViewById(R.id.circle_darkblue);
                RelativeLayout circle_darkgray=dialog.findViewById(R.id.circle_darkgray);
                RelativeLayout circle_darkpurble=dialog.findViewById(R.id.circle_darkpurble);
                RelativeLayout circle_darkred=dialog.findViewById(R.id.circle_darkred);
                RelativeLayout circle_green=dialog.findViewById(R.id.circle_green);
                RelativeLayout circle_lightpurble=dialog.findViewById(R.id.circle_lightpurble);
                RelativeLayout circle_orange=dialog.findViewById(R.id.circle_orange);
                RelativeLayout circle_yellow=dialog.findViewById(R.id.circle_yellow);

                RelativeLayout circle_c1=dialog.findViewById(R.id.circle_c1);
                RelativeLayout circle_c2=dialog.findViewById(R.id.circle_c2);
                RelativeLayout circle_c3=dialog.findViewById(R.id.circle_c3);
                RelativeLayout circle_c4=dialog.findViewById(R.id.circle_c4);
                RelativeLayout circle_c5=dialog.findViewById(R.id.circle_c5);

                // Each swatch stores its own name under "nightmode", then dismisses and restarts,
                // for example tapping the orange swatch writes "orange". commit() is synchronous,
                // so the value is on disk before the restarted activity reads it.
                circle_bink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","bink").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });
                circle_bluegreen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","bluegreen").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });
                circle_darkblue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","darkblue").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });
                circle_darkgray.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","darkgray").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });
                circle_darkpurble.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","darkpurble").commit();
                        dialog.dismiss();
                        restartActivity();

                    }
                });
                circle_darkred.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","darkred").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });
                circle_green.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","green").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });
                circle_lightpurble.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","lightpurble").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });
                circle_orange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","orange").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });
                circle_yellow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","yellow").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });
                circle_c1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","c1").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });
                circle_c2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","c2").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });
                circle_c3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","c3").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });
                circle_c4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        prefs.edit().putString("nightmode","c4").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });
                circle_c5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prefs.edit().putString("nightmode","c5").commit();
                        dialog.dismiss();
                        restartActivity();
                    }
                });


                dialog.show();
            }
        });
        // set night mode
        setting_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the theme: "night" becomes "day", and any other value, including unset,
                // becomes "night". The label change is followed at once by a restart, which
                // rebuilds the screen from the new value.
                if(prefs.getString("theme", "day").equals("night")) {
                    prefs.edit().putString("theme","day").commit();
                    t22.setText(R.string.daymode);
                    restartActivity();
                }
                else {
                    prefs.edit().putString("theme","night").commit();
                    t22.setText(R.string.nightmode);
                    restartActivity();
                }
            }
        });

        // donation
        setting_donation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the donation sheet through the host activity's support fragment manager
                // under the tag "add_photo_dialog_fragment".
                Donation.newInstance();
                Donation.newInstance();
                Donation.newInstance().show(getActivity().getSupportFragmentManager(), "add_photo_dialog_fragment");
            }
        });
        // review
        setting_review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getActivity().getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
            }
        });
        // facebook page
        setting_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // getPackageInfo throws when the named package is not installed, which skips
                    // the app link and falls to the web page; catching Exception also covers
                    // startActivity failing for the app link.
                    PackageManager packageManager = getActivity().getApplicationContext().getPackageManager();
                    packageManager.getPackageInfo("com.facebook.katana", 0);
                    Intent appIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("fb://page/000000000000000"));
                    startActivity(appIntent);
                }
                catch(Exception ef){
                    Intent webIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/ExamplePage"));
                    startActivity(webIntent);
                }
            }
        });

        // mail to
        setting_contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "message/rfc822" type narrows the chooser to apps that handle mail, and the
                // recipient, subject and chooser title are fixed strings.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL  , new String[]{"contact@mail.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, "Couples");

                try {
                    startActivity(Intent.createChooser(email, "Send mail..."));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


    // delete app data except native libs
    public void clearApplicationData  () {
        // The app's data directory is taken as the parent of its cache directory, and every direct
        // child except "lib" is removed recursively; for children "cache", "shared_prefs" and
        // "lib", the first two are deleted, which also wipes the preferences this menu reads.
        File cache = getActivity().getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                }
            }
        }
    }

    /**
     * Deletes depth-first because File.delete() fails on a non-empty directory; it stops and
     * returns false at the first child that cannot be deleted, leaving the rest in place. For a
     * plain file the loop is skipped and only delete() runs.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null & dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }
    // restart
    private void restartActivity(){
        // The intent is read before finish() so the same launch intent recreates the activity,
        // which then reads the newly committed preferences.
        Intent intent = getActivity().getIntent();
        getActivity().finish();
        startActivity(intent);

    }

    // select language
    void selectlang() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog layout and the grid cell layout both follow the saved theme, with "night"
        // being the only value that selects the night variants.
        String theme = prefs.getString("theme", "day");
        if (theme.equals("night")) {
            dialog.setContentView(R.layout.language_night);
        }
        else {
            dialog.setContentView(R.layout.language);
        }
        dialog_lang_name = dialog.findViewById(R.id.dialog_lang_name);
        dialog_lang_code = dialog.findViewById(R.id.dialog_lang_code);
        // Starts from the saved choice, defaulting to "English" and "en", so pressing Done without
        // tapping a cell saves the current language again.
        dialog_lang_name.setText(prefs.getString("languagename", "English"));
        dialog_lang_code.setText(prefs.getString("language", "en"));
        donelang = dialog.findViewById(R.id.donelang);
        cancellang = dialog.findViewById(R.id.cancellang);

        gridview1 = dialog.findViewById(R.id.gridViewlang);
        gridview1.setAdapter(null);
        if (theme.equals("night")) {
            // filllistlang builds a new list on each call, so each dialog gets its own adapter and
            // data.
            adapter1 = new DataAdapterLang(getContext(), R.layout.language_items_night, filllistlang());
        }else{
            adapter1 = new DataAdapterLang(getContext(), R.layout.language_items, filllistlang());
        }
        gridview1.setAdapter(adapter1);
        gridview1.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?>  parent, View itemView, int position, long id) {
                TextView lname = itemView.findViewById(R.id.langname);
                TextView lcode = itemView.findViewById(R.id.langcode);
                dialog_lang_name.setText(lname.getText());
                dialog_lang_code.setText(lcode.getText());
            }
        });
        donelang.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Name and code are saved in two separate commits, both before the restart, so the
                // relaunched activity sees the pair.
                prefs.edit().putString("languagename", dialog_lang_name.getText().toString()).commit();
                prefs.edit().putString("language", dialog_lang_code.getText().toString()).commit();
                dialog.dismiss();
                restartActivity();

            }
        });
        cancellang.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Closes without writing, so any cell tapped in this dialog is discarded.
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    // languages
    ArrayList<Langs> filllistlang() {
        // List order is grid order; each entry holds a drawable resource name, a display name and
        // a language code, for example "nb" with "norsk".
        ArrayList<Langs> languages = new ArrayList<>();

        languages.add(new Langs("zzzzusa", "English","en"));
        languages.add(new Langs("zzzzfrance","français","fr"));
        languages.add(new Langs("zzzzgermany","Deutsch","de"));
        languages.add(new Langs("zzzzitaly", "italiano","it"));
        languages.add(new Langs("zzzzspain","español","es"));
        languages.add(new Langs("zzzzportugal","português","pt"));
        languages.add(new Langs("zzzzegypt","عربي","ar"));
        languages.add(new Langs("zzzzrussia","русский","ru"));
        languages.add(new Langs("zzzzczech","čeština","cs"));
        languages.add(new Langs("zzzznorway","norsk","nb"));
        languages.add(new Langs("zzzznetherland", "Nederlands","nl"));
        languages.add(new Langs("zzzzpoland", "polski","pl"));
        languages.add(new Langs("zzzzromania", "român","ro"));

        languages.add(new Langs("zzzzukraine", "українській","uk"));
        languages.add(new Langs("zzzzsweden", "svenska","sv"));
        languages.add(new Langs("zzzzjapan", "日本人","ja"));
        languages.add(new Langs("zzzzchina", "中国","zh"));


        return languages;
    }
    /**
     * Inner class, so each instance is tied to a Menu; the no-argument constructor leaves all
     * three fields null.
     */
    public class Langs {
        String _langimage, _langname,_langcode;
        /**
         * Fields are stored as given with no checks; the adapter uses the first as a drawable
         * name.
         */
        public Langs(String langimage, String langname,String langcode) {
            this._langimage = langimage;
            this._langname = langname;
            this._langcode = langcode;
        }
        public Langs() {
        }
        public String getlangImage() {
            return _langimage;
        }
        public String getlangName() {
            return _langname;
        }
        public String getlangCode() {
            return _langcode;
        }


    }
    // adapter languages
    class DataAdapterLang extends ArrayAdapter<Langs> {
        /**
         * Both lists end up referring to the same list passed to the constructor, which the
         * superclass also holds.
         */
        ArrayList<Langs> datas = new ArrayList<>();
        ArrayList<Langs> dd;
        int layout;
        public DataAdapterLang(Context context, int resource, ArrayList<Langs> data) {
            super(context, resource, data);
            datas = data;
            layout = resource;
            dd = data;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final View view;
            if (convertView == null) {
                LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = vi.inflate(layout, null);
                view.setTag(R.id.langimage, view.findViewById(R.id.langimage));
                view.setTag(R.id.langname, view.findViewById(R.id.langname));
                view.setTag(R.id.langcode, view.findViewById(R.id.langcode));

            } else {
                view = convertView;
            }
            // position comes from the grid and indexes the same list the superclass counts, so it
            // stays in range.
            final Menu.Langs data = datas.get(position);
            if (data != null) {
                ImageView image = (ImageView) view.getTag(R.id.langimage);
                langname = (TextView) view.getTag(R.id.langname);
                langcode= (TextView) view.getTag(R.id.langcode);

                // Text and image are bound only when the layout has a langimage view; otherwise a
                // recycled cell keeps its old texts.
                if (image != null) {

                    langname.setText(data.getlangName());
                    langcode.setText(data.getlangCode());
                    // The drawable is resolved by name at run time with getIdentifier, which
                    // yields 0 when no drawable has that name; Picasso then loads the resource
                    // into the image view.
                    Picasso.with(getContext()).load(getActivity().getApplicationContext().getResources().getIdentifier(data.getlangImage(), "drawable", getActivity().getPackageName())).into(image);
                }
            }
            return view;
        }
    }

}
