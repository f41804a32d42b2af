/*
 * Cuts a millisecond window from an mp3 file and transcodes it to dstPath with NativeTranscode,
 * using H264 video and hardware AAC audio codec parameters. transcodeMusic blocks on a latch until
 * the transcoder's callback fires. TranscodeListener posts ErrorTask or ExitTask to the
 * main-looper handler. Either task releases the transcoder, ErrorTask also sets failed, and then
 * the task counts the latch down. dispose is separate and frees the transcoder object afterwards.
 */
package com.aliyun.recorder.audio;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.common.utils.FileUtils;
import com.duanqu.transcode.NativeParser;
import com.duanqu.transcode.NativeTranscode;
import com.media.param.AudioCodec;
import com.media.param.ParamKey;
import com.media.param.VideoCodec;

import java.util.concurrent.CountDownLatch;

public class MusicTranscoder {
	NativeTranscode transcoder = new NativeTranscode();
	private String tempDir = FileUtils.getTempDirectoryPath();

	/**
	 * Created fresh on each transcodeMusic call and counted down by ErrorTask or ExitTask.
	 */
	CountDownLatch finishLatch;
	boolean failed;
	
	/**
	 * Blocks the caller until the transcoder exits or fails. Returns false for non-mp3 input, when
	 * the start fails or when the transcoder reports an error.
	 */
	public boolean transcodeMusic(String srcPath, String dstPath, long audioStart, long audioDuration) {	
		
		finishLatch = new CountDownLatch(1);		
		failed = false;
		
		// Check music
		NativeParser musicParser = new NativeParser();
		musicParser.init(srcPath);
		// Only input whose parser format value reads mp3 is accepted; the parser is released and
		// disposed on both paths.
		String fmt = musicParser.getValue(16);
		if (!fmt.equals("mp3")) {
			musicParser.release();
			musicParser.dispose();
			return false;
		}
		musicParser.release();
		musicParser.dispose();
		
		Log.d("CropXXX", "before setExtraParam, TranscodeMusic, VideoCodecId");
		transcoder.setExtraParam(ParamKey.VideoCodecIdKey.getValue(), VideoCodec.AlivcH264Codec.getValue());
		Log.d("CropXXX", "before setExtraParam, TranscodeMusic, AudioCodecId");
		transcoder.setExtraParam(ParamKey.AudioCodecIdKey.getValue(), AudioCodec.HardwareAAC.getValue());

		//audioStart: millisecond
		//audioDuration: millisecond
		//time: microsecond
		transcoder.setElementParam(srcPath, audioStart*1000, (audioStart+audioDuration)*1000, 0, 0, 0, 0, 0, 0);

		transcoder.init(0, 1, 0, 0, dstPath, tempDir);
		transcoder.setCallback(new TranscodeListener(this));
		
		// On a failed start the method returns without waiting on the latch.
		if (transcoder.start() < 0)
			return false;
		
		try {
			// If the wait is interrupted, the stack trace is printed and the result reflects
			// failed as it stands at that moment.
			finishLatch.await();			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return !failed;
	}

	public void dispose(){
		transcoder.dispose();
	}

	/**
	 * TranscodeListener posts its tasks to this main-looper handler. Because the latch is released
	 * only there, transcodeMusic must be called off the main thread, or it never returns.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

}
