/*
 * Shows a chat with one user, passed in as JSON under the "user" intent extra, plus a grid of
 * canned suggestions that send themselves as messages when tapped. onCreate parses that user and
 * then starts two independent fetches. Those fetches fill the messages and suggestions fields and
 * install adapters that read those fields directly rather than holding their own copies. Between
 * onStart and onStop a broadcast receiver refetches the whole conversation whenever a chat
 * broadcast names the same user id. sendMessage appends a local entry to the list before posting
 * the text to the server.
 */
package com.go.flet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.databinding.ActivityChatBinding;
import com.go.flet.databinding.ListItemChatReceivedBinding;
import com.go.flet.databinding.ListItemChatSentBinding;
import com.go.flet.databinding.ListItemChatSuggessionBinding;
import com.go.flet.models.ChatSuggestion;
import com.go.flet.models.Message;
import com.go.flet.models.User;
import com.go.flet.utils.datetimeutils.DateTimeUtils;
import com.go.flet.web.FleteNetworkHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChatActivity extends BaseActivity {

    private ActivityChatBinding binding;

    private User user;

    /**
     * Null until a fetch succeeds or sendMessage runs, which is why MessageAdapter.getItemCount
     * checks for null. A fetch replaces the whole list, and sendMessage appends to whichever list
     * is current.
     */
    private List<Message> messages;
    /**
     * Replaced on every successful fetch; sendMessage only creates one when none exists yet.
     */
    private MessageAdapter messageAdapter;

    /**
     * Only set by a non-empty fetch result; SuggestionAdapter reads it by position.
     */
    private List<ChatSuggestion> suggestions;

    // Reloads the conversation when a chat broadcast arrives for the user shown here
    private BroadcastReceiver userReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("user")) {
                User user = User.fromJson(intent.getStringExtra("user"));
                // The broadcast carries its own user, which shadows the field here. Only a
                // matching id triggers a refetch, so chat events for other users are ignored.
                if (ChatActivity.this.user.getId().equals(user.getId())) {
                    loadMessages();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.chatToolbar);
        enableBack();

        // Must be set before loadMessages and before the receiver can fire, since both read this
        // user's id.
        user = User.fromJson(getIntent().getStringExtra("user"));

        binding.setUser(user);

        loadMessages();
        loadSuggestions();
    }

    @Override
    protected void onStart() {
        super.onStart();

        try {
            // Registering in onStart and unregistering in onStop limits refreshes to the time the
            // screen is visible. An IllegalArgumentException is reported to Crashlytics instead of
            // crashing the activity.
            registerReceiver(userReceiver, new IntentFilter("com.go.flet.transporter.chat"));
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, for example when registration failed in onStart. The exception is caught
            // and reported.
            unregisterReceiver(userReceiver);
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void loadMessages() {
        FleteNetworkHelper.getInstanceWithoutDialog(this).getMessageList(user.getId(), new ParsedRequestListener<List<Message>>() {
            @Override
            public void onResponse(List<Message> messages) {
                // A null or empty result leaves the current list and adapter untouched. The empty
                // onError below has the same effect, so a refresh never clears what is already
                // shown.
                if (messages != null && !messages.isEmpty()) {
                    ChatActivity.this.messages = messages;

                    // A fresh adapter is set instead of notifying the old one. The view then jumps
                    // to the last index, so 5 messages scroll to position 4.
                    messageAdapter = new MessageAdapter();

                    binding.rvMessages.setAdapter(messageAdapter);
                    binding.rvMessages.scrollToPosition(ChatActivity.this.messages.size() - 1);
                }
            }

            @Override
            public void onError(ANError anError) {

            }
        });
    }

    private void sendMessage(String message) {
        // When no fetch has succeeded yet, for example in an empty conversation, the list and
        // adapter are created here.
        if (messages == null) {
            messages = new ArrayList<>();
        }

        if (messageAdapter == null) {
            messageAdapter = new MessageAdapter();
            binding.rvMessages.setAdapter(messageAdapter);
        }

        // Stamped with the device's current time as yyyy-MM-dd HH:mm:ss and shown at once. The
        // send below has no listener, so its outcome never changes this list.
        messages.add(new Message("true", DateTimeUtils.formatWithPattern(Calendar.getInstance().getTime(), "yyyy-MM-dd HH:mm:ss"), message));
        messageAdapter.notifyDataSetChanged();

        binding.rvMessages.scrollToPosition(messages.size() - 1);

        FleteNetworkHelper.getInstanceWithoutDialog(ChatActivity.this).sendMessage(user.getId(), message);
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return messages != null ? messages.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // View type 1 is used when isSender is true and 2 otherwise. onCreateViewHolder maps 1
            // to the sent layout and any other value to the received layout.
            return messages.get(position).isSender() ? 1 : 2;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Message message = messages.get(position);
            // This relies on that mapping, because any holder that is not a SentViewHolder is cast
            // to ReceivedViewHolder.
            if (holder instanceof SentViewHolder) {
                ((SentViewHolder) holder).bind(message);
            } else {
                ((ReceivedViewHolder) holder).bind(message);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            if (viewType == 1) {
                ListItemChatSentBinding binding = ListItemChatSentBinding.inflate(layoutInflater, parent, false);
                return new SentViewHolder(binding);
            } else {
                ListItemChatReceivedBinding binding = ListItemChatReceivedBinding.inflate(layoutInflater, parent, false);
                return new ReceivedViewHolder(binding);
            }
        }
    }

    private void loadSuggestions() {
        FleteNetworkHelper.getInstance(this).getSuggestionList(new ParsedRequestListener<List<ChatSuggestion>>() {
            @Override
            public void onResponse(List<ChatSuggestion> suggestions) {
                if (suggestions != null && !suggestions.isEmpty()) {
                    ChatActivity.this.suggestions = suggestions;

                    // A three-span vertical staggered grid. The gap strategy lets items move
                    // between spans so that gaps left by uneven items are filled.
                    StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL);
                    gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

                    binding.rvSuggessions.setLayoutManager(gridLayoutManager);
                    binding.rvSuggessions.setAdapter(new SuggestionAdapter());
                }
            }

            @Override
            public void onError(ANError anError) {

            }
        });
    }

    private class SuggestionAdapter extends RecyclerView.Adapter<SuggestionViewHolder> {

        @Override
        public int getItemCount() {
            return suggestions != null ? suggestions.size() : 0;
        }

        @NonNull
        @Override
        public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemChatSuggessionBinding binding = ListItemChatSuggessionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SuggestionViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
            final ChatSuggestion suggestion = suggestions.get(position);
            holder.bind(suggestion);

            // The listener is set again on every bind, so a recycled holder sends the suggestion
            // at its current position and not an old one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendMessage(suggestion.getMessage());
                }
            });
        }
    }

    public static class SentViewHolder extends RecyclerView.ViewHolder {
        ListItemChatSentBinding binding;

        public SentViewHolder(ListItemChatSentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * executePendingBindings applies the message to the views immediately instead of on the
         * next frame, so a recycled row never shows its previous message.
         */
        public void bind(Message message) {
            binding.setMessage(message);
            binding.executePendingBindings();
        }
    }

    public static class ReceivedViewHolder extends RecyclerView.ViewHolder {
        ListItemChatReceivedBinding binding;

        public ReceivedViewHolder(ListItemChatReceivedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Message message) {
            binding.setMessage(message);
            binding.executePendingBindings();
        }
    }

    public static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        ListItemChatSuggessionBinding binding;

        public SuggestionViewHolder(ListItemChatSuggessionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ChatSuggestion suggestion) {
            binding.setSuggestion(suggestion);
            binding.executePendingBindings();
        }
    }
}
