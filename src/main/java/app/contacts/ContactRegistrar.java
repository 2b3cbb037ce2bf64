/*
 * Builds one batch of content-provider inserts: a raw contact first, then a data row for each
 * non-empty name, mobile number and e-mail. It applies them in a single applyBatch call. The
 * answer is the uri from the first operation's result, or "" when the batch throws or yields no
 * uri.
 */
package app.contacts;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;

import logging.Logger;

// Adds a contact (name, mobile number, e-mail) to the phone's contacts and answers the new raw contact's uri, "" on failure.
public final class ContactRegistrar {

    public final Context context;

    public ContactRegistrar(Context context) {
        this.context = context;
    }

    public String addContact(String name, String mobile, String email) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        // This insert must stay first: every data row below back-references index 0 for its
        // RAW_CONTACT_ID, so reordering would link the rows to the wrong result. Null account type
        // and name create the contact with no account.
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        // Null or empty fields are skipped; with all three empty, only the bare raw contact is
        // inserted.
        if (!TextUtils.isEmpty(name)) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        }
        // The number is stored with the mobile phone type.
        if (!TextUtils.isEmpty(mobile)) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, mobile)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        }
        // The e-mail is stored with the work type, whatever address it is.
        if (!TextUtils.isEmpty(email)) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.DATA, email)
                    .withValue(ContactsContract.CommonDataKinds.Email.TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK).build());
        }
        try {
            ContentProviderResult[] results = context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
            // results[0] belongs to the raw contact insert, so its uri is the new contact's; an
            // empty results array or a null uri gives "".
            return results.length > 0 && results[0].uri != null ? results[0].uri.toString() : "";
        } catch (Exception e) {
            // Any exception from the batch is logged with its message and turned into "", so
            // callers see the same answer as for a missing uri.
            Logger.error("ContactRegistrar#addContact", "" + e.getMessage());
            return "";
        }
    }
}
