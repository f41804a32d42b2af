/*
 * Keeps the signed-in user in memory and on disk, loads avatars and level icons into views, and
 * wraps the user, address, sign-in, points, SMS and password endpoints. Network methods build a
 * UserApi through ApiClient, enqueue the call and pass the ApiObserver outcome to the caller's
 * ResultCallback. The user is cached in a volatile field: getUser fills it lazily from
 * ObjectFileStore, saveUser writes both copies, and clearSession empties both and clears the push
 * alias and ResourceCache. login, updateBasicInfo and getUserIntegral write server data back
 * through saveUser before reporting success.
 */
package com.velvorix.nsk.repository;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.velvorix.nsk.R;
import com.velvorix.nsk.app.AppConstants;
import com.velvorix.nsk.app.UserApi;
import com.velvorix.nsk.params.user.UpdatePhoneRequest;
import com.velvorix.nsk.params.user.UpdatePasswordRequest;
import com.velvorix.nsk.model.sms.SmsTicket;
import com.velvorix.nsk.model.user.Address;
import com.velvorix.nsk.model.user.BeanDetailResponse;
import com.velvorix.nsk.model.user.DetailInfo;
import com.velvorix.nsk.model.user.DonateResponse;
import com.velvorix.nsk.model.user.JifenResponse;
import com.velvorix.nsk.model.user.RecommendListResponse;
import com.velvorix.nsk.model.user.SignInfo;
import com.velvorix.nsk.model.user.SignResult;
import com.velvorix.nsk.model.user.SignStatus;
import com.velvorix.nsk.model.user.UseIntegral;
import com.velvorix.nsk.model.user.UserInfo;
import com.velvorix.nsk.model.user.VerificationCode;
import com.velvorix.nsk.params.sms.SendCodeRequest;
import com.velvorix.nsk.params.sms.VerifyCodeRequest;
import com.velvorix.nsk.params.user.AddAddressRequest;
import com.velvorix.nsk.request.user.AddressListRequest;
import com.velvorix.nsk.params.user.BeanDetailRequest;
import com.velvorix.nsk.params.user.DeleteAddressRequest;
import com.velvorix.nsk.request.user.DetailRequest;
import com.velvorix.nsk.params.user.FeedbackRequest;
import com.velvorix.nsk.request.user.JifenRequest;
import com.velvorix.nsk.request.user.LoginPresenter;
import com.velvorix.nsk.request.user.LoginRequest;
import com.velvorix.nsk.params.user.ModifyAddressRequest;
import com.velvorix.nsk.request.user.RecommendRequest;
import com.velvorix.nsk.params.user.ResetPwdRequest;
import com.velvorix.nsk.request.user.SignInfoRequest;
import com.velvorix.nsk.params.user.SignRequest;
import com.velvorix.nsk.request.user.SubmitActivityRequest;
import com.velvorix.nsk.params.user.RegisterRequest;
import com.velvorix.nsk.params.user.UpdateUserRequest;
import com.velvorix.nsk.request.user.UserInfoRequest;
import com.velvorix.nsk.util.extra.ObjectFileStore;
import com.velvorix.nsk.util.transform.CircleStrokeImageTransformation;
import com.velvorix.nsk.util.transform.CircleCropTransformation;
import com.velvorix.nsk.util.net.ApiClient;
import com.velvorix.nsk.util.net.RawSubscriber;
import com.velvorix.nsk.util.callback.ResultCallback;
import com.velvorix.nsk.util.net.ApiObserver;

import java.util.List;

import okhttp3.ResponseBody;

/**
 * Repository layer for user;
 */
public class UserRepository {

    /**
     * Static and public, so the last value passed to clearSession stays visible to any class in
     * the process.
     */
    public static boolean forceSync;
    private static UserRepository instance;
    private Context appContext;
    /**
     * Image-style helper that builds avatar URLs; obtained from ImageUploader in the constructor.
     */
    private ImageUploader urlHelper;
    // cached user data;
    private volatile UserInfo user;
    // storage key;
    private String userStorageKey = "uman/user";

    /**
     * Stores the application context rather than the caller's, because the instance is held in a
     * static field for the life of the process.
     */
    UserRepository(Context context) {
        this.appContext = context.getApplicationContext();
        this.urlHelper = ImageUploader.getInstance(appContext);
    }

    /**
     * Creates the single instance on the first call only; later calls return it and ignore the
     * context passed.
     */
    public static UserRepository getInstance(Context context) {
        if (instance == null) instance = new UserRepository(context);
        return instance;
    }


    /**
     * Sets the background to the icon chosen by getVipLevelIcon; for a negative level that id is
     * 0, which Android treats as removing the background.
     */
    public void setLevelBackground(int lvl, final ImageView view) {

        view.setBackgroundResource(getVipLevelIcon(lvl));

    }

    /**
     * Shows the avatar as a circle. With a non-empty avatar path, Picasso loads the
     * Fixed_200_200-styled URL from getAvatarUrl, shows the placeholder head until it arrives and
     * fits it to the view. Without one, a built-in picture is chosen by gender. A null user leaves
     * the view untouched.
     */
    public void loadAvatar(final UserInfo user, final ImageView view) {
        if (user == null) return;
        String avatar = user.getAvatar();

        if (avatar != null && avatar.length() > 0) {
            String avatarUrl = getAvatarUrl(user);
            Uri uri = Uri.parse(avatarUrl);
            Picasso.with(appContext).load(uri)
                    .placeholder(R.mipmap.placeholder_head)
                    .fit()
                    .transform(new CircleCropTransformation())
                    .into(view);
        } else {
            // Only a gender equal to the Man constant's string gets the male picture; null, empty
            // or any other value falls through to the female one.
            if (AppConstants.Gender.Man.toString().equals(user.getGender()))
                view.setImageResource(R.mipmap.activity_student_img_man);
            else
                view.setImageResource(R.mipmap.activity_student_img_female);
        }

    }

    /**
     * Follows the same flow as loadAvatar, but the circle gets a white stroke of 2 via
     * CircleStrokeImageTransformation instead of a plain circle crop.
     */
    public void loadAvatarWithBorder(final UserInfo user, final ImageView view, int widthDp) {
        if (user == null) return;
        String avatar = user.getAvatar();


        if (avatar != null && avatar.length() > 0) {
            String avatarUrl = getAvatarUrl(user);
            Uri uri = Uri.parse(avatarUrl);
            Picasso.with(appContext).load(uri)
                    .placeholder(R.mipmap.placeholder_head)
                    .fit()
                    .transform(new CircleStrokeImageTransformation(R.color.white, 2))
                    .into(view);
        } else {
            if (AppConstants.Gender.Man.toString().equals(user.getGender()))
                view.setImageResource(R.mipmap.activity_student_img_man);
            else
                view.setImageResource(R.mipmap.activity_student_img_female);
        }

    }

    /**
     * Returns the avatar path with the Fixed_200_200 style appended by ImageUploader. Returns an
     * empty string when the user is null or has no avatar, so callers test for emptiness rather
     * than null.
     */
    public String getAvatarUrl(final UserInfo user) {
        if (user == null) return "";
        String avatar = user.getAvatar();

        if (avatar != null && avatar.length() > 0) {
            return urlHelper.appendStyle(avatar, ImageUploader.ImageStyle.Fixed_200_200);
        }
        return "";
    }

    /**
     * Works like getAvatarUrl but uses the Fixed_Max_XY style; returns an empty string for a null
     * user or an empty avatar.
     */
    public String getAvatarThumbUrl(final UserInfo user) {
        if (user == null) return "";
        String avatar = user.getAvatar();
        if (avatar != null && avatar.length() > 0) {
            return urlHelper.appendStyle(avatar, ImageUploader.ImageStyle.Fixed_Max_XY);
        }
        return "";
    }


    /**
     * Updates the in-memory copy first, then persists it under userStorageKey. The returned flag
     * reflects only the disk write, so on false the memory copy still holds the new user until
     * clearSession runs or the process ends.
     */
    public boolean saveUser(UserInfo iu) {
        this.user = iu;
        return ObjectFileStore.saveObject(userStorageKey, iu);
    }

    /**
     * Reads from disk only while the cached field is null, so a null load is retried on the next
     * call. Once filled, every caller gets the same object, and edits made on it are shared until
     * saveUser writes them out.
     */
    public UserInfo getUser() {
        if (user == null)
            user = ObjectFileStore.loadObject(userStorageKey, UserInfo.class);

        return user;
    }

    // clear any cached user data or cache data;
    public boolean logout() {
        // Passes false, so every logout resets forceSync.
        return clearSession(false);
    }


    /**
     * The flag is recorded, the memory cache dropped, the push alias and ResourceCache cleared,
     * and the stored user deleted last. The result is that of the delete alone, so false can be
     * returned even after everything else was cleared.
     */
    public boolean clearSession(boolean forceSync) {
        this.forceSync = forceSync;
        user = null;
        com.velvorix.nsk.util.extra.AppUtils2.clearPushAlias();
        ResourceCache.getInstance(appContext).clear();
        return ObjectFileStore.deleteObject(userStorageKey);
    }


    public void register(RegisterRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.register(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) { callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }


    /**
     * Sends account, password, an empty string and the device id as separate arguments rather than
     * the request object.
     */
    public void login(final LoginRequest request, final ResultCallback<UserInfo> callback) {
        UserApi api = ApiClient.create(UserApi.class);

        api.login(request.getAccount(), request.getPassword(), "", request.getDeviceId())
                .enqueue(new ApiObserver<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo iu) {
                        // The user is saved and the push alias bound before the caller hears of
                        // success, so getUser inside the callback already returns the new user.
                        saveUser(iu);
                        com.velvorix.nsk.util.extra.AppUtils2.setPushAlias(iu);
                        callback.onSuccess(iu);
                    }

                    @Override
                    public void onError(String code, Throwable e) {
                        callback.onError(code, e);
                    }
                });

    }


    /**
     * Requests a code for the phone and code type; the VerificationCode the server returns is
     * dropped and the callback receives an empty string on success.
     */
    public void sendVerifyCode(SendCodeRequest request, final ResultCallback<String> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.getVerificationCode(request.getPhone(), request.getCodeType())
                .enqueue(new ApiObserver<VerificationCode>() {
                    @Override
                    public void onSuccess(VerificationCode s) {callback.onSuccess("");}

                    @Override
                    public void onError(String code, Throwable e) {callback.onError(code, e);}
                });
    }


    /**
     * Fetches the image for the request's code key using createRaw and a RawSubscriber over
     * ResponseBody, then decodes the byte stream into a Bitmap. BitmapFactory returns null for
     * undecodable data, and that null is passed on as a success.
     */
    public void downloadImage(LoginPresenter request, final ResultCallback<Bitmap> callback) {

        UserApi api = ApiClient.createRaw(UserApi.class);
        api.getValidateCodeImage(request.getCodeKey()).enqueue(new RawSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                callback.onSuccess(bitmap);
            }

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }


    /**
     * Expects a user from getUser, whose result is used without a null check. Only after the
     * server accepts the update are the request's fields copied onto the cached user and saved,
     * with the avatar taken from the photo URL. On failure the local copy is left as it was.
     */
    public void updateBasicInfo(final UpdateUserRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.updateUserInfo(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void iu) {
                UserInfo currentUser = getUser();
                currentUser.setRealName(request.getRealName());
                currentUser.setNickname(request.getNickname());
                currentUser.setBirthday(request.getBirthday());
                currentUser.setArea(request.getArea());
                currentUser.setGender(request.getGender());
                currentUser.setSchoolClass(request.getSchoolClass());
                currentUser.setAvatar(request.getPhotoUrl());

                saveUser(currentUser);
                callback.onSuccess(iu);
            }

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }


    public void submitFeedback(FeedbackRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.submitFeedback(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }


    /**
     * Calls the same update endpoint as updateBasicInfo but does not touch the cached user, so
     * getUser keeps the old values.
     */
    public void updateSchool(UpdateUserRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.updateUserInfo(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });

    }

    /**
     * Sends the whole request; success carries only a Void.
     */
    public void submitActivity(SubmitActivityRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.submitActivity(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void object) {callback.onSuccess(object);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });

    }

    /**
     * Only request.getQuery() is sent to the endpoint.
     */
    public void getIntegralList(JifenRequest request,
                              final ResultCallback<JifenResponse> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.getIntegralList(request.getQuery()).enqueue(new ApiObserver<JifenResponse>() {
            @Override
            public void onSuccess(JifenResponse jifenResponse) {callback.onSuccess(jifenResponse);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });

    }


    /**
     * Sends the whole BeanDetailRequest and forwards the response unchanged.
     */
    public void getWisdomList(BeanDetailRequest request,
                           final ResultCallback<BeanDetailResponse> callback) {

        UserApi api = ApiClient.create(UserApi.class);

        api.getWisdomList(request).enqueue(new ApiObserver<BeanDetailResponse>() {
            @Override
            public void onSuccess(BeanDetailResponse beanDetailResponse) {callback.onSuccess(beanDetailResponse);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    public void getRecommendList(RecommendRequest request,
                             final ResultCallback<RecommendListResponse> callback) {


        UserApi api = ApiClient.create(UserApi.class);
        api.getRecommendList().enqueue(new ApiObserver<RecommendListResponse>() {
            @Override
            public void onSuccess(RecommendListResponse recommendListResponse) {callback.onSuccess(recommendListResponse);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    /**
     * Fetches points and location together, mirrors them into the cached user, and forwards the
     * response in every success case.
     */
    public void getUserIntegral(UserInfoRequest  request, final ResultCallback<DonateResponse> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.getUserIntegral().enqueue(new ApiObserver<DonateResponse>() {
            @Override
            public void onSuccess(DonateResponse response) {
                double lat = response.getLatitude();
                double lon = response.getLongitude();
                int acc = response.getAccuracy();
                double jifen = response.getJifen();

                // With no user cached or stored, nothing is saved and only the callback runs.
                // Comparison is exact: if cached jifen is 120.0, the response says 150.0, and
                // location and accuracy match, all four fields are rewritten and saved once. If
                // all four match, no disk write happens.
                UserInfo currentUser = getUser();

                // only store the user again when a value changed
                if (currentUser != null && (lat != currentUser.getLatitude() || lon != currentUser.getLongitude() || acc != currentUser.getAccuracy() || jifen != currentUser.getJifen())) {
                    currentUser.setJifen(jifen);
                    currentUser.setLatitude(lat);
                    currentUser.setLongitude(lon);
                    currentUser.setAccuracy(acc);
                    saveUser(currentUser);
                }
                // Reached whether or not the user was saved.
                callback.onSuccess(response);
            }

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });

    }


    /**
     * The address list goes to the callback as delivered.
     */
    public void getShippingAddressList(AddressListRequest request,
                             final ResultCallback<List<Address>> callback) {

        UserApi api = ApiClient.create(UserApi.class);
        api.getShippingAddressList().enqueue(new ApiObserver<List<Address>>() {
            @Override
            public void onSuccess(List<Address> addresses) { callback.onSuccess(addresses); }

            @Override
            public void onError(String code, Throwable e) { callback.onError(code, e); }
        });
    }


    /**
     * Sends the whole request; the cached user is not changed.
     */
    public void modifyShippingAddress(ModifyAddressRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.modifyShippingAddress(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) { callback.onSuccess(aVoid); }

            @Override
            public void onError(String code, Throwable e) { callback.onError(code, e); }
        });

    }


    /**
     * Sends the whole request; success carries only a Void.
     */
    public void addShippingAddress(AddAddressRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.addShippingAddress(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) { callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }


    /**
     * Sends the whole request; success carries only a Void.
     */
    public void deleteShippingAddress(DeleteAddressRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.deleteShippingAddress(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) { callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) { callback.onError(code, e);}
        });

    }

    /**
     * The endpoint takes no arguments; the SignInfo is forwarded unchanged.
     */
    public void getSigninInfo(SignInfoRequest request,
                            final ResultCallback<SignInfo> callback) {

        UserApi api = ApiClient.create(UserApi.class);

        api.getSigninInfo().enqueue(new ApiObserver<SignInfo>() {
            @Override
            public void onSuccess(SignInfo signInfo) { callback.onSuccess(signInfo); }

            @Override
            public void onError(String code, Throwable e) { callback.onError(code, e); }
        });
    }


    /**
     * Sends the whole request to stuSignin and forwards the SignResult unchanged.
     */
    public void signIn(SignRequest request,
                              final ResultCallback<SignResult> callback) {
        UserApi api = ApiClient.create(UserApi.class);

        api.stuSignin(request)
                .enqueue(new ApiObserver<SignResult>() {
                    @Override
                    public void onSuccess(SignResult signResult) { callback.onSuccess(signResult); }

                    @Override
                    public void onError(String code, Throwable e) {callback.onError(code, e);}
                });

    }


    /**
     * Sends the whole DetailRequest and forwards the DetailInfo unchanged.
     */
    public void getDetail(DetailRequest request,
                            final ResultCallback<DetailInfo> callback) {

        UserApi api = ApiClient.create(UserApi.class);

        api.getDetail(request)
                .enqueue(new ApiObserver<DetailInfo>() {
                    @Override
                    public void onSuccess(DetailInfo detailInfo) { callback.onSuccess(detailInfo); }

                    @Override
                    public void onError(String code, Throwable e) {callback.onError(code, e);}
                });
    }


    /**
     * Takes no request object; the UseIntegral result is forwarded unchanged.
     */
    public void getUseIntegral(final ResultCallback<UseIntegral> callback) {
        UserApi api = ApiClient.create(UserApi.class);

        api.getUseIntegral().enqueue(new ApiObserver<UseIntegral>() {
            @Override
            public void onSuccess(UseIntegral useIntegral) { callback.onSuccess(useIntegral); }

            @Override
            public void onError(String code, Throwable e) {callback.onError(code, e);}
        });
    }

    /**
     * The SignStatus from the server goes to the callback as received.
     */
    public void isSignedInToday(final ResultCallback<SignStatus> callback) {


        UserApi api = ApiClient.create(UserApi.class);

        api.isSignedInToday().enqueue(new ApiObserver<SignStatus>() {
            @Override
            public void onSuccess(SignStatus signedInStatus) {
                callback.onSuccess(signedInStatus);
            }

            @Override
            public void onError(String code, Throwable e) { callback.onError(code, e);}

        });

    }


    /**
     * Sends the whole SendCodeRequest to sendSmsCode. Unlike sendVerifyCode, the server's
     * SmsTicket reaches the caller.
     */
    public void getSmsTicket(SendCodeRequest request,final ResultCallback<SmsTicket> callback) {


        UserApi api = ApiClient.create(UserApi.class);

        api.sendSmsCode(request).enqueue(new ApiObserver<SmsTicket>() {
            @Override
            public void onSuccess(SmsTicket rawTicket) {
                callback.onSuccess(rawTicket);

            }

            @Override
            public void onError(String code, Throwable e) {
                callback.onError(code, e);
            }
        });

    }

    /**
     * Sends the whole VerifyCodeRequest; success carries only a Void.
     */
    public void verifyCode(VerifyCodeRequest request,final ResultCallback<Void> callback) {


        UserApi api = ApiClient.create(UserApi.class);

        api.verifySmsCode(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void nothing) {
            callback.onSuccess(nothing);
            }

            @Override
            public void onError(String code, Throwable e) {
                callback.onError(code, e);
            }
        });

    }


    /**
     * Sends the whole request; the cached user is not changed.
     */
    public void resetPassword(ResetPwdRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.resetPassword(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) { callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) { callback.onError(code, e);}
        });

    }

    /**
     * Sends the whole request; the cached user is not changed.
     */
    public void changePassword(UpdatePasswordRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.updatePassword(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) { callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) { callback.onError(code, e);}
        });
    }

    /**
     * Sends the whole request; the phone held in the cached user is not updated here.
     */
    public void changePhone(UpdatePhoneRequest request, final ResultCallback<Void> callback) {
        UserApi api = ApiClient.create(UserApi.class);
        api.updateMobilePhone(request).enqueue(new ApiObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) { callback.onSuccess(aVoid);}

            @Override
            public void onError(String code, Throwable e) { callback.onError(code, e);}
        });
    }

    /**
     * Levels 0 and 1 each have their own image, and every level of 2 or more shares the level-2
     * image. A negative level returns 0, which is not a resource id.
     */
    public int getVipLevelIcon(int lvl) {
        if (lvl == 0) {
            return R.mipmap.img_user_vip_lvl_0;
        } else if (lvl == 1) {
            return R.mipmap.img_user_vip_lvl_1;
        } else if (lvl >= 2) {
            return R.mipmap.img_user_vip_lvl_2;
        }
        return 0;
    }
}
