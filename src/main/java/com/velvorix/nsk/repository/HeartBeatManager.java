/*
 * Runs one background thread that, while a user is logged in, calls the login-listening endpoint
 * and then sleeps. The wait starts at 50 seconds and is replaced by each response's nextRequest
 * value in seconds; an error code of "300" stops the loop. start and stop create and interrupt
 * that single thread.
 */
package com.velvorix.nsk.repository;

import com.blankj.utilcode.util.Utils;
import com.google.gson.annotations.SerializedName;
import com.velvorix.nsk.app.UserApi;
import com.velvorix.nsk.util.net.ApiClient;
import com.velvorix.nsk.util.net.ApiObserver;

/**
 * 心跳
 */

public class HeartBeatManager {
  private static HeartBeatManager  instance;

  private HeartBeatThread thread;
  /**
   * Static, written by the network callback and read by the thread's sleep; for example
   * nextRequest 30 gives 30 * 1000 = 30000 ms.
   */
  private static long             intervalMillis = 50 * 1000;

  HeartBeatManager() {
  }

  public static HeartBeatManager getInstance() {
    if (instance == null) {
      instance = new HeartBeatManager();
    }
    return instance;
  }

  /**
   * 开启
   */
  public void start() {
    if (thread == null) {
      thread = new HeartBeatThread();
      thread.start();
    }
  }

  /**
   * 停止
   */
  public void stop() {
    if (thread != null && !thread.isInterrupted()) {
      thread.interrupt();
      // Clearing the field lets a later start() create a new thread.
      thread = null;
    }
  }

  class HeartBeatThread extends Thread {
    public HeartBeatThread() {
      setName("HeartBeat");
    }

    @Override public void run() {
      while (true) {
        sendHeartBeat();
        try {
          sleep(intervalMillis);
        } catch (InterruptedException e) {
          e.printStackTrace();
          return;
        }
      }
    }
  }

  /**
   * 发送心跳，若用户未登录，则忽略此次心跳任务
   */
  private void sendHeartBeat() {
    // With no user the request is skipped, but the loop still sleeps and checks again.
    if (UserRepository.getInstance(Utils.getContext()).getUser() != null) {
      ApiClient.create(UserApi.class).listenLogin()
               .enqueue(new ApiObserver<HeartBeatResponse>() {
                 @Override public void onSuccess(HeartBeatResponse response) {
                   intervalMillis = response.getNextRequest() * 1000;
                 }

                 @Override public void onError(String code, Throwable throwable) {
                   if ("300".equals(code)) {
                     stop();
                   }
                 }
               });
    }
  }

  public class HeartBeatResponse {
    @SerializedName("nextRequest") private int nextRequest;

    public int getNextRequest() {
      return nextRequest;
    }

    public void setNextRequest(int nextRequest) {
      this.nextRequest = nextRequest;
    }
  }
}
