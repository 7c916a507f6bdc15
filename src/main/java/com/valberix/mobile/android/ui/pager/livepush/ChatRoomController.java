/*
 * Joins a chat room through the NIM SDK, keeps a local map of room members and a list of admin
 * accounts, and turns incoming room messages into MessageExtBean objects for a MessageCallback.
 * The flow starts at enterRoom: on success it records the creator, registers messageObserver, and
 * calls loadRoomInfo. loadRoomInfo dispatches the announcement and then starts loadRoomMembers.
 * The member fetches and the observer both write into members and adminAccounts, and
 * refreshMemberList rebuilds memberList from members before the list and count callbacks fire. Set
 * the callbacks before enterRoom, because several are called without null checks, and call
 * unregisterMessageObserver when leaving.
 */
package com.valberix.mobile.android.ui.pager.livepush;

import android.text.TextUtils;

import app.session.UserSession;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.talnodor.martian.utils.JsonUtils;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.bean.live.CustomMessageBean;
import com.valberix.mobile.android.bean.live.MessageExtBean;
import com.valberix.mobile.android.bean.login.UserBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomController {
     /**
      * Fixed at construction and used for entering, every member fetch, room info and outgoing
      * messages.
      */
     private String roomId;
     private OnlineCountCallback onlineCountCallback;
     private MessageCallback messageCallback;
     private MemberListCallback memberListCallback;
     private CustomMessageCallback customMessageCallback;

     private SelfAdminCallback selfAdminCallback;
     /**
      * Written from several places: the room info count, the ++ and -- in the observer, and
      * refreshMemberList, which overwrites it with memberList.size(). getOnlineCount returns
      * whichever of these wrote last.
      */
     private int onlineCount = 0;
     /**
      * Reset to 0 on a successful enter, raised on a member join or manager add, and lowered on a
      * manager removal or when a stored ADMIN member exits.
      */
     private int adminCount = 0;
     /**
      * Only the manager add and remove notifications for the user's own NIM account change this.
      * sendTextMessage reads it together with adminAccounts to choose the local role.
      */
     private boolean selfIsAdmin;

     /**
      * NIM accounts known to be admins, filled by enterRoom, both member fetches and manager-add
      * notifications. Role checks use contains, so the order of entries does not matter.
      */
     List<String> adminAccounts = new ArrayList<>();
     /**
      * Keyed by NIM account, so a repeated join or a re-fetched member replaces its earlier entry
      * instead of adding a second one.
      */
     Map<String, ChatRoomMember> members = new HashMap<>();
     /**
      * Rebuilt from members by refreshMemberList. The same list instance is handed to every
      * onMemberListChanged call, so a receiver that keeps it sees later rebuilds.
      */
     List<ChatRoomMember> memberList = new ArrayList<>();
     /**
      * Set only in enterRoom's success callback. The observer is registered after this assignment,
      * so its creatorAccount.equals calls run with the creator from the room info.
      */
     private String creatorAccount;
     /**
      * Only stores the room id. Nothing is joined or fetched until enterRoom is called.
      */
     public ChatRoomController(String roomId) {
          this.roomId = roomId;
     }

     /**
      * 获取聊天室的信息
      * @param roomId
      */
     private void loadRoomInfo(final String roomId) {
          // Fetches the room info. On success it sends the announcement as a formType 3 message,
          // starts loadRoomMembers, and then stores the server's online count. The member fetches
          // are asynchronous, so their refreshMemberList later replaces that count with
          // memberList.size(). Failures and exceptions are ignored, so no announcement or member
          // list follows them.
          NIMClient.getService(ChatRoomService.class).fetchRoomInfo(roomId).setCallback(
                  new RequestCallback<ChatRoomInfo>() {
                       @Override
                       public void onSuccess(ChatRoomInfo param) {
                            Logger.log("IM   获取聊天室信息成功---");
                            String announcement = param.getAnnouncement();
                            MessageExtBean extBean = new MessageExtBean();
                            // formType 3 marks the announcement. The observer uses 2 for join and
                            // chat entries, and sendTextMessage uses 1 for the user's own local
                            // echo.
                            extBean.setFormType(3);
                            extBean.setContent(announcement);
                            dispatchMessage(extBean);
                            loadRoomMembers(roomId);
                            onlineCount = param.getOnlineUserCount();

                       }

                       @Override
                       public void onFailed(int code) {

                       }

                       @Override
                       public void onException(Throwable exception) {

                       }
                  }
          );
     }
     private boolean enabled = true;
     /**
      * Handles each batch message by message, checking in this order: the heartbeat content,
      * content carrying the custom protocol marker, then notification or text type. Each continue
      * skips only the current message, never the rest of the batch.
      */
     Observer<List<ChatRoomMessage>> messageObserver = new Observer<List<ChatRoomMessage>>() {
          @Override
          public void onEvent(List<ChatRoomMessage> chatRoomMessages) {

               for (ChatRoomMessage imMessage : chatRoomMessages) {
                    String content = imMessage.getContent();
                    // Content exactly equal to this string becomes a bean carrying only code
                    // 2018001 and goes no further. sendTextMessage likewise keeps this string out
                    // of its local echo.
                    if (content != null && content.equals("valberix_app_heart")){
                         MessageExtBean extBean = new MessageExtBean();
                         extBean.setCode(2018001);
                         dispatchMessage(extBean);
                         continue;
                    }

                    // Any content containing this marker is parsed as a CustomMessageBean and goes
                    // only to customMessageCallback, never to messageCallback. That callback has
                    // no null check, so it must be set before messages arrive.
                    if (!TextUtils.isEmpty(content) && content.contains("ChatRoomRequestProtocol")){
                         CustomMessageBean messageBean = JsonUtils.fromJson(content, CustomMessageBean.class);
                         customMessageCallback.onCustomMessage(messageBean);
                         continue;
                    }
                    /**
                     * 根据attachment类型做不同的处理
                     */
                    Logger.log("IM  msg  conten==" +  JsonUtils.toJson(imMessage));
                    MsgTypeEnum msgTypeEnum = imMessage.getMsgType();

                    if (msgTypeEnum == MsgTypeEnum.notification) {
                         // The cast assumes notification messages always carry a
                         // ChatRoomNotificationAttachment.
                         ChatRoomNotificationAttachment attachment = (ChatRoomNotificationAttachment) imMessage.getAttachment();
                         NotificationType notificationType = attachment.getType();
                         // Builds the joiner's ChatRoomMember from the sender extension. Its keys
                         // are the same ones enterRoom puts into its own extension, so each client
                         // rebuilds the others' entries from that data.
                         if (notificationType == NotificationType.ChatRoomMemberIn) {
                              //有成员加入
                              onlineCount++;
                              MessageExtBean extBean  = parseMessageExt(imMessage);
                              String account = imMessage.getFromAccount();
                              //将用户加入到成员列表
                              ChatRoomMember info = new ChatRoomMember();

                              Map<String, Object> extension = new HashMap<>();
                              // Without a parsable sender extension the join is skipped after
                              // onlineCount was already raised, and the member is never added to
                              // members.
                              if (extBean == null)
                                   continue;
                              extension.put("userId", extBean.getUserId());
                              extension.put("yxUserId", extBean.getYxUserId());
                              extension.put("yzUserNickName", extBean.getYzUserNickName());
                              extension.put("userType", extBean.getUserType());
                              extension.put("roomAvatar", extBean.getRoomAvatar());
                              // roleLevel is copied only when non-empty, so entries without it
                              // lack that key in their extension.
                              if (!TextUtils.isEmpty(extBean.getRoleLevel())){
                                   extension.put("roleLevel", extBean.getRoleLevel());
                              }
                              info.setExtension(extension);
                              info.setAccount(account);
                              info.setAvatar(extBean.getRoomAvatar());
                              info.setNick(extBean.getYzUserNickName());
                              // Precedence is the admin list first, then the creator, then guest.
                              // A creator account that also appears in adminAccounts is shown as
                              // ADMIN.
                              if (adminAccounts.contains(account)){

                                   adminCount++;
                                   info.setMemberType(MemberType.ADMIN);
                              } else if (creatorAccount.equals(account)){
                                   info.setMemberType(MemberType.CREATOR);
                              } else {
                                   info.setMemberType(MemberType.GUEST);
                              }
                              Logger.log("IM  进入房间=info=" + JsonUtils.toJson(info));
                              members.put(account, info);
                              refreshMemberList();

                              if (onlineCountCallback != null){
                                   // Reports memberList.size(), which equals onlineCount right
                                   // after refreshMemberList.
                                   onlineCountCallback.onOnlineCountChanged(memberList.size());
                              }
                              memberListCallback.onMemberListChanged(memberList);
                              // Parses the extension a second time to get a separate bean for the
                              // chat entry, so the changes below do not touch the member extension
                              // built above.
                              MessageExtBean messageExtBean = parseMessageExt(imMessage);

                              if (messageExtBean != null) {
                                   // Joins with roleLevel "1" or "2" produce no chat entry. Both
                                   // checks come after the member list update, so these users
                                   // still appear in the list. Example: roleLevel "2" gets its
                                   // content and formType set, then continues before dispatch.
                                   if (messageExtBean.getRoleLevel() != null && messageExtBean.getRoleLevel().equals("1")) {
                                        continue;
                                   }
                                   messageExtBean.setContent("进入房间");
                                   messageExtBean.setFormType(2);
                                   if (creatorAccount.equals(imMessage.getFromAccount())) {
                                        // action 1 is set only when the joiner is the room
                                        // creator.
                                        messageExtBean.setAction(1);
                                   }
                                   if (!TextUtils.isEmpty(messageExtBean.getRoleLevel()) && messageExtBean.getRoleLevel().equals("2")) {
                                        continue;
                                   }
                                   // Copies the role chosen for the list entry so the join line
                                   // and the list agree.
                                   messageExtBean.setMemberType(info.getMemberType());
                                   dispatchMessage(messageExtBean);
                                   Logger.log("IM  id=" + messageExtBean.getUserId());
                              }
                              Logger.log("IM  msg  conten==成员进入聊天室----" + attachment.getOperator());

                         } else if (notificationType == NotificationType.ChatRoomMemberExit) {
                              //有成员退出
                              List<String> targets = attachment.getTargets();
                              String target = targets.get(0);

                              onlineCount--;
                              // The exit is matched by the sender account, not by the attachment
                              // targets.
                              ChatRoomMember chatRoomMember = members.get(imMessage.getFromAccount());
                              // adminCount drops only when the stored entry was ADMIN. A member
                              // missing from the map changes only onlineCount.
                              if (chatRoomMember != null && chatRoomMember.getMemberType() == MemberType.ADMIN){
                                   adminCount--;
                              }
                              Logger.log("IM  移除前listMapsize==" + members.size());
                              members.remove(imMessage.getFromAccount());
                              refreshMemberList();
                              if (onlineCountCallback != null){
                                   onlineCountCallback.onOnlineCountChanged(memberList.size());
                              }
                              memberListCallback.onMemberListChanged(memberList);
                              Logger.log("IM  离开房间listsize==" + memberList.size());

                              MessageExtBean messageExtBean = parseMessageExt(imMessage);
                              if (messageExtBean != null) {

                                   messageExtBean.setContent("离开房间");
                                   if (creatorAccount.equals(imMessage.getFromAccount())) {
                                        messageExtBean.setAction(1);
                                   }
                                   messageExtBean.setFormType(2);
                                   Logger.log("IM  id=" + messageExtBean.getUserId());
                              }
                              Logger.log("IM  msg  conten==成员离开聊天室----" + attachment.getOperator());

                         } else if (notificationType == NotificationType.ChatRoomMemberKicked) {
                              // Kick, blacklist and mute notifications are only logged and leave
                              // members, counts and callbacks unchanged.
                              Logger.log("IM  msg  conten==成员被踢了----" + attachment.getOperator());

                         } else if (notificationType == NotificationType.ChatRoomMemberBlackAdd) {
                              Logger.log("IM  msg  conten==成员被加黑----" + attachment.getOperator());

                         } else if (notificationType == NotificationType.ChatRoomMemberBlackRemove) {
                              Logger.log("IM  msg  conten==成员被取消黑名单----" + attachment.getOperator());

                         } else if (notificationType == NotificationType.ChatRoomMemberMuteAdd) {
                              Logger.log("IM  msg  conten==成员被设置禁言----" + attachment.getOperator());

                         } else if (notificationType == NotificationType.ChatRoomMemberMuteRemove) {
                              Logger.log("IM  msg  conten==成员被取消禁言----" + attachment.getOperator());

                         } else if (notificationType == NotificationType.ChatRoomManagerAdd) {
                              Logger.log("IM  msg  conten==设置为管理员----" + attachment.getOperator());
                              adminCount++;
                              List<String> targets = attachment.getTargets();
                              String target = targets.get(0);

                              // The target goes into adminAccounts before the map lookup. An admin
                              // who is not listed yet is therefore classified as ADMIN when their
                              // join notification arrives later.
                              adminAccounts.add(0, target);

                              ChatRoomMember account = members.get(target);
                              // If the target is not in members, only the admin bookkeeping above
                              // takes effect and no list callback fires.
                              if (account == null)
                                   continue;
                              Logger.log("IM  移除前listMapsize==" + members.size());
                              members.remove(target);
                              Logger.log("IM  移除后listMapsize==" + members.size());
                              // When the promoted account is the current user, selfAdminCallback
                              // is notified (it must be set) and selfIsAdmin is raised for later
                              // sends.
                              if (UserSession.getNimAccount().equals(target)){
                                   Logger.e("我被设为助手");
                                   selfAdminCallback.onSelfAdminChanged(true);
                                   selfIsAdmin = true;
                              }
                              account.setMemberType(MemberType.ADMIN);
                              // The same member object is stored back under its key after its type
                              // changes, and the list is then rebuilt and published.
                              members.put(target, account);

                              refreshMemberList();

                              memberListCallback.onMemberListChanged(memberList);
                              Logger.log("IM  更换身份后listsize==" + memberList.size());

                         } else if (notificationType == NotificationType.ChatRoomManagerRemove) {
                              // The target is removed from adminAccounts before the null check, so
                              // an account absent from members still loses admin status.
                              adminCount--;
                              Logger.log("IM  msg  conten==取消管理员----" + attachment.getOperator() + "--helperNum=" + adminCount);
                              List<String> targets = attachment.getTargets();
                              String target = targets.get(0);
                              Logger.log("IM  移除前listMapsize==" + members.size());
                              ChatRoomMember account = members.get(target);
                              adminAccounts.remove(target);
                              if (account == null)
                                   continue;
                              // Demotion of the current user clears selfIsAdmin and notifies
                              // selfAdminCallback with false.
                              if (UserSession.getNimAccount().equals(target)){
                                   Logger.e("我被取消助手");
                                   selfAdminCallback.onSelfAdminChanged(false);
                                   selfIsAdmin = false;
                              }
                              members.remove(target);
                              Logger.log("IM  移除后listMapsize==" + members.size());

                              // A demoted member stored in the map becomes GUEST, and the rebuilt
                              // list is published.
                              account.setMemberType(MemberType.GUEST);
                              members.put(target, account);
                              refreshMemberList();
                              memberListCallback.onMemberListChanged(memberList);
                              Logger.log("IM  更新身份后的listsize==" + memberList.size());

                         }
                    } else if (msgTypeEnum == MsgTypeEnum.text) {
                         //聊天对话
                         MessageExtBean messageExtBean = parseMessageExt(imMessage);
                         if (messageExtBean != null) {

                              messageExtBean.setContent(content);
                              if (creatorAccount.equals(imMessage.getFromAccount())) {
                                   // Both branches set formType 2, so the creator's chat lines and
                                   // everyone else's carry the same form type.
                                   messageExtBean.setFormType(2);
                              } else {
                                   messageExtBean.setFormType(2);
                              }
                              // The role uses the same precedence as the join branch: admin list,
                              // then creator, then guest.
                              if (adminAccounts.contains(imMessage.getFromAccount())){
                                   messageExtBean.setMemberType(MemberType.ADMIN);
                              } else if (creatorAccount.equals(imMessage.getFromAccount())){
                                   messageExtBean.setMemberType(MemberType.CREATOR);
                              } else {
                                   messageExtBean.setMemberType(MemberType.GUEST);
                              }
                              dispatchMessage(messageExtBean);
                              Logger.log("IM  id=" + messageExtBean.getUserId());

                         }

                    }
               }
          }
     };

     private void registerMessageObserver() {
          // true adds the observer. unregisterMessageObserver passes false with this same field
          // instance, which is what lets it remove this observer.
          NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, true);
     }

     /**
      * Synchronized on the controller while it copies the map values. The list follows HashMap
      * iteration order, not join order, and onlineCount is reset to the resulting size.
      */
     synchronized private void refreshMemberList() {
          memberList.clear();
          for (Map.Entry<String , ChatRoomMember> obj : members.entrySet()) {
               memberList.add(obj.getValue());
          }
          onlineCount = memberList.size();

     }

     private void loadRoomMembers(final String roomId) {
          // Starts two independent fetches of up to 200 members from offset 0. The NORMAL fetch
          // only records admins and reports the user's own admin status. The ONLINE_NORMAL fetch
          // fills members and then chains a GUEST fetch, whose callback alone publishes the list
          // and count. If ONLINE_NORMAL yields null, the GUEST fetch never starts and nothing is
          // published.
          NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId,
                  MemberQueryType.NORMAL, 0, 200).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
               @Override
               public void onResult(int code, List<ChatRoomMember> result1, Throwable exception) {
                    // RequestCallbackWrapper passes a code and an exception as well, but only a
                    // null result stops processing.
                    if (result1 == null)
                         return;
                    for (int i = 0; i < result1.size(); i++) {
                         // The whole loop body sits inside this check, so admins from this fetch
                         // are recorded only when memberListCallback has been set.
                         if (memberListCallback != null) {
                              ChatRoomMember member = result1.get(i);
                              if (member.getMemberType() == MemberType.ADMIN){
                                   if (member.getAccount().equals(UserSession.getNimAccount())){
                                        // Only the callback is fired here; selfIsAdmin is not
                                        // changed by this fetch.
                                        selfAdminCallback.onSelfAdminChanged(true);
                                   }
                                   adminAccounts.add(member.getAccount());
                              }
                         }
                    }
                    Logger.log("IM    NORMAL  chatRoomMember=size=" + result1.size() + "--chatroom=" + JsonUtils.toJson(result1));
               }
          });
          NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId,
                  MemberQueryType.ONLINE_NORMAL, 0, 200).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
               @Override
               public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                    if (result == null)
                         return;
                    for (int i = 0; i < result.size(); i++) {
                         ChatRoomMember member = result.get(i);
                         // Keyed by account, so a member returned by both the ONLINE_NORMAL and
                         // GUEST fetches is kept once, and the GUEST copy wins.
                         members.put(member.getAccount(),  member);
                         if (member.getMemberType() == MemberType.ADMIN
                                 && !adminAccounts.contains(member.getAccount())){
                              adminAccounts.add(member.getAccount());
                         }

                    }

                    Logger.log("IM    ONLINE_NORMAL  chatRoomMember=size=" + result.size() + "--chatroom=" + JsonUtils.toJson(result));
                    // Starting GUEST inside the ONLINE_NORMAL callback ensures the final refresh
                    // sees both result sets.
                    NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId,
                            MemberQueryType.GUEST, 0, 200).setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                         @Override
                         public void onResult(int code, List<ChatRoomMember> result1, Throwable exception) {
                              if (result1 == null)
                                   return;
                              for (int i = 0; i < result1.size(); i++) {
                                   ChatRoomMember member = result1.get(i);
                                   members.put(member.getAccount(), member);
                                   if (member.getMemberType() == MemberType.ADMIN
                                           && !adminAccounts.contains(member.getAccount())){
                                        adminAccounts.add(member.getAccount());
                                   }
                              }
                              // Only this point in loading publishes members. It also replaces the
                              // onlineCount stored from the room info.
                              refreshMemberList();
                              if (onlineCountCallback != null){
                                   onlineCountCallback.onOnlineCountChanged(memberList.size());
                              }
                              memberListCallback.onMemberListChanged(memberList);

                              Logger.log("IM    GUSET  chatRoomMember=size=" + result1.size() + "--chatroom=" + JsonUtils.toJson(result));
                         }
                    });

               }
          });
     }



     public interface MemberListCallback {
          void onMemberListChanged(List<ChatRoomMember> list);
     }

     private MessageExtBean parseMessageExt(ChatRoomMessage imMessage) {
          // Round-trips the sender extension map through JSON into a MessageExtBean, so map keys
          // must match the bean's property names, such as userId, yxUserId, yzUserNickName,
          // userType and roomAvatar. Callers treat a null result as "no sender data".
          return JsonUtils.fromJson(JsonUtils.toJson(imMessage.getChatRoomMessageExtension().getSenderExtension()), MessageExtBean.class);

     }

     /**
      * Echoes the user's own chat locally with formType 1 before sending. The echo happens
      * whatever the send outcome, because failures are only logged afterwards. Protocol-marker
      * content gets no echo, and the heartbeat string builds a bean without dispatching it.
      */
     public void sendTextMessage(final String content) {
          UserBean userBean = UserSession.loadUser();
          //生成一个文本消息
          ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(
                  roomId, content);
          if (!content.contains("ChatRoomRequestProtocol")){
               MessageExtBean extBean = new MessageExtBean();
               extBean.setFormType(1);
               extBean.setYzUserNickName(userBean.getUserName());
               extBean.setContent(content);
               extBean.setUserId(userBean.getUserId());
               extBean.setYxUserId(userBean.getNimAccid());
               extBean.setRoomAvatar(userBean.getHeadPic());
               // The local role favors admin (via selfIsAdmin or adminAccounts), then creator,
               // then guest. The null guard on creatorAccount covers sends made before enterRoom
               // succeeds.
               if (selfIsAdmin || adminAccounts.contains(UserSession.getNimAccount())){
                    extBean.setMemberType(MemberType.ADMIN);
               } else if (creatorAccount != null && creatorAccount.equals(UserSession.getNimAccount())){
                    extBean.setMemberType(MemberType.CREATOR);
               } else {
                    extBean.setMemberType(MemberType.GUEST);

               }

               if (!content.equals("valberix_app_heart")) {
                    dispatchMessage(extBean);
               }
          }

          NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
               @Override
               public void onSuccess(Void param) {
                    Logger.log("IM   发送消息成功==" + content.toString());

               }

               @Override
               public void onFailed(int code) {
                    // Code 13004 is logged as the user being muted. Every failure otherwise only
                    // logs, and the echo already dispatched stays in place.
                    if (code == 13004){
                         Logger.e("用户被禁言");
                    }
                    Logger.log("IM   发送消息失败==" + content.toString() + "--code=" + code);

               }

               @Override
               public void onException(Throwable exception) {
                    Logger.log("IM   发送消息异常==" + content.toString());

               }
          });
     }

     public void setMemberAddCallback(MemberAddCallback callback) {
     }

     /**
      * Wraps the single account in a list and passes the caller's callback straight to the SDK.
      * The result is not merged into members.
      */
     public void fetchMembersByAccount(String account, RequestCallbackWrapper requestCallback) {
          List<String> nimAccountList = new ArrayList<>();
          nimAccountList.add(account);
          NIMClient.getService(ChatRoomService.class)
                  .fetchRoomMembersByIds(roomId, nimAccountList)
                  .setCallback(requestCallback);
     }

     public interface MemberAddCallback {
          void onMemberAdded(int number, ChatRoomMember account);
     }

     public void setMessageCallback(MessageCallback messageCallback) {
          this.messageCallback = messageCallback;
     }

     public void setCustomMessageCallback(CustomMessageCallback callback) {
          this.customMessageCallback = callback;
     }

     /**
      * Must be set before members load or before join, exit or admin notifications arrive, because
      * those paths call it without a null check.
      */
     public void setMemberListCallback(MemberListCallback memberListCallback) {
          this.memberListCallback = memberListCallback;
     }

     public void setOnlineCountCallback(OnlineCountCallback onlineCountCallback) {
          this.onlineCountCallback = onlineCountCallback;
     }

     /**
      * Required before a manager add or remove notification for the current user, or before a
      * member fetch that lists the user as admin, since both call it unchecked.
      */
     public void setSelfAdminCallback(SelfAdminCallback callback) {
          this.selfAdminCallback = callback;
     }

     public void unregisterMessageObserver() {
          NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(messageObserver, false);

     }

     public interface MessageCallback {

          void onMessage(MessageExtBean messageBean);
     }

     /**
      * Messages are silently dropped while no messageCallback is set. It is public, so other code
      * can push beans into the same stream.
      */
     public void dispatchMessage(MessageExtBean messageBean) {
          if (messageCallback != null){
               messageCallback.onMessage(messageBean);
          }
     }

     public interface OnlineCountCallback {
          void onOnlineCountChanged(int newOnlineCount);
     }

     public interface SelfAdminCallback {
          void onSelfAdminChanged(boolean admin);
     }

     public interface CustomMessageCallback {
          void onCustomMessage(CustomMessageBean messageBean);
     }
     /**
      * Builds the enter request from the stored user, with the same extension keys the observer's
      * join branch reads, so other clients can rebuild this user's member entry and sender data.
      */
     public void enterRoom() {
          UserBean userBean = UserSession.loadUser();
          EnterChatRoomData data = new EnterChatRoomData(roomId);
          data.setAvatar(userBean.getHeadPic());
          data.setNick(userBean.getUserName());
          Map<String, Object> extension = new HashMap<>();
          extension.put("userId", userBean.getUserId());
          extension.put("yxUserId", userBean.getNimAccid());
          extension.put("yzUserNickName", userBean.getUserName());
          extension.put("userType", userBean.getUserType());
          extension.put("roomAvatar", userBean.getHeadPic());
          data.setExtension(extension);
          NIMClient.getService(ChatRoomService.class).enterChatRoomEx(data, 3).setCallback(new RequestCallback<EnterChatRoomResultData>() {
               @Override
               public void onSuccess(EnterChatRoomResultData param) {
                    Logger.log("IM  enter 成功 code==");
                    // adminCount restarts at 0 for each successful enter, and the creator comes
                    // from the returned room info.
                    adminCount = 0;
                    creatorAccount = param.getRoomInfo().getCreator();
                    if (creatorAccount.equals(UserSession.getNimAccount())){
                         Logger.log("IM  是主播-----" + creatorAccount + "--" + UserSession.getNimAccount());

                    }
                    // The user's own account is added to adminAccounts once if the enter result
                    // reports them as ADMIN.
                    if (param.getMember().getMemberType() == MemberType.ADMIN
                            && !adminAccounts.contains(param.getAccount())){
                         adminAccounts.add(param.getAccount());
                    }
                    // The observer is registered before loadRoomInfo, so join and admin
                    // notifications that arrive while members are loading are already handled.
                    registerMessageObserver();

                    loadRoomInfo(roomId);
               }

               @Override
               public void onFailed(int code) {
                    Logger.log("IM  enter 失败 code==" + code);

               }

               @Override
               public void onException(Throwable exception) {
                    Logger.log("IM  enter 异常 code==" + exception.getMessage());

               }
          });
     }

     /**
      * Returns the last written count, which after the member fetch or any join or exit equals
      * memberList.size().
      */
     public int getOnlineCount() {
          return onlineCount;
     }
}
