/*
 * startRecognition creates the SpeechRecognizer lazily, sends a free-form recognition intent and
 * marks the button pressed. A finger lift in onTouchEvent stops listening, and the inner
 * SpeechListener clears the recording flag when a result or error arrives, forwarding only the
 * first result string. The recording flag is the shared state: it stays true between the finger
 * lift and the recognizer's answer. release, also run on detach, cancels and destroys the
 * recognizer.
 */
package com.zalveren.miaolive.ui.view.audiorecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;

/**
 * The hold-to-talk button of the chat input: startRecognition (called after a long press, once
 * the microphone permission is granted) listens through the platform's speech recognizer until
 * the finger lifts, and the recognized text goes to the RecognitionListener. Where the device has
 * no recognizer nothing starts.
 */
public class AudioRecordButton extends AppCompatButton {

    public interface RecognitionListener {
        void onRecognitionStart();

        void onRecognitionResult(String result);
    }

    private RecognitionListener recognitionListener;
    /**
     * Created on the first startRecognition and reused by later ones until release sets it back to
     * null.
     */
    private SpeechRecognizer speechRecognizer;
    /**
     * True from startRecognition until a result, an error or reset. While it is true,
     * startRecognition is ignored. Because release resets before destroying, a true flag always
     * means speechRecognizer is non-null.
     */
    private boolean recording;

    public AudioRecordButton(Context context) {
        super(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioRecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRecognitionListener(RecognitionListener recognitionListener) {
        this.recognitionListener = recognitionListener;
    }

    /** The label shown while not recording (the price of a voice message, for one). */
    public void setDefaultText(String text) {
        setText(text);
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecognition() {
        // This early return changes no state and calls no listener, so without a recognizer the
        // caller never gets onRecognitionStart.
        if (recording || !SpeechRecognizer.isRecognitionAvailable(getContext())) return;
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
            speechRecognizer.setRecognitionListener(new SpeechListener());
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Set before the listener is told, so isRecording already reports true inside
        // onRecognitionStart.
        recording = true;
        setPressed(true);
        speechRecognizer.startListening(intent);
        if (recognitionListener != null) recognitionListener.onRecognitionStart();
    }

    /** Lifting the finger ends the speech; the result follows from the recognizer. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // ACTION_CANCEL counts as a lift too, so a gesture taken over by a parent still stops
        // listening; the event then continues to the normal button handling.
        if (recording && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            speechRecognizer.stopListening();
            setPressed(false);
        }
        return super.onTouchEvent(event);
    }

    /** Drops a running recognition without a result. */
    public void reset() {
        // cancel is called only during a recording; the flag and pressed look are cleared either
        // way, so calling reset while idle only clears the pressed look.
        if (speechRecognizer != null && recording) {
            speechRecognizer.cancel();
        }
        recording = false;
        setPressed(false);
    }

    /** Frees the recognizer; a later startRecognition makes a new one. */
    public void release() {
        reset();
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    private class SpeechListener implements android.speech.RecognitionListener {
        @Override
        public void onResults(Bundle results) {
            // Cleared first, so onRecognitionResult may start a new recognition from inside the
            // callback. A null or empty list clears the flag without any callback.
            recording = false;
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (texts != null && !texts.isEmpty() && recognitionListener != null) {
                recognitionListener.onRecognitionResult(texts.get(0));
            }
        }

        @Override
        public void onError(int error) {
            // No callback reaches the RecognitionListener here, so after onRecognitionStart the
            // caller hears nothing more.
            recording = false;
            setPressed(false);
        }

        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
