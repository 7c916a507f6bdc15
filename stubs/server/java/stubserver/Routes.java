package stubserver;

/**
 * Stand-in for the app's own backend server (not part of the app): the table of the paths it answers.
 *
 * One line a path:   PATH  ENTITY  OP  TOKEN...
 * ENTITY names a kind of record kept in memory. Every record has "id" (unique over all kinds) and the same value
 * under ENTITY+"Id" (post -> postId). A record created by a logged-in user gets his userId and the ids of his resume
 * and company (resumeId, entpId) unless the request sent them. user, resume and entp are one per user (ONE).
 * Every request parameter filters (list, all, get, count, delete, set), except pageNum, pageSize, token (the
 * session) and searchText (matched against every value); a parameter filters only records that have that field.
 * OP:
 *   list    page of the matches (pageNum from 1, pageSize 10): {listx, total, pageNum, pageSize}
 *   all     every match, as an array            get     the first match, or {}
 *   count   the number of matches              delete  removes the matches, answers their number
 *   save    updates the record named by ENTITY+"Id" or "id" (for ONE kinds: the user's own), else creates one,
 *           with all parameters and tokens; answers it
 *   add     answers the record matching all parameters and tokens, creating it when there is none (follow...)
 *   set     updates the matches of the parameters named *Id/*Ids/id with the other parameters and tokens
 *   any other word is a rule of StubServer.rule: sms (a code to "mobile", or to the user's phone; "known": the
 *   phone must be registered), code, login, codeLogin, register, password, bind, third, bindThird, logout, deliver,
 *   invite, accept, refuse, hasOrder, upload (stores the file parts, answers their URLs), share
 * TOKEN:
 *   f=v     filter f == v (where the record has f), or (save, add, set) store v as f. v "@" is the session user's
 *           id (a login is needed; every match must hold it), "$p" the value of parameter p (p is then no filter)
 *   -p      ignore parameter p                  !paid   answers 20007 unless the user holds a paid order
 *   +e      fills each answered record with the fields of the e record it names by eId (ONE kinds: the owner's)
 *   f*e:k=v,...+e2   f = array of the e records holding k=v ("." is the answered record's id, "@" the user),
 *                    each filled like +e2
 *   f.e:k=v,...      f = the first of them        f.  f = a copy of the answered record
 *   f#e:k=v,...      f = their number (f may be a.b: nested)
 *   f[]     answer f as an array (its value split at ",")      ^f   answer only the field f
 * Paths under /mobile/ answer {success, msg, content}, the others {code, msg, data} (code 200 is success).
 * Adding a path is one line here.
 */
final class Routes {
    private Routes() {
    }

    static final String ONE = "user resume entp";

    /** Names under which the app's beans read one value; an answer fills the absent names of a line from the first
     *  present one. "x[]" is read as an array. Every field X also fills fmtX (the formatted text). */
    static final String[] SAME = {
        "entpName entName postEntpName companyName postCompany", "entpLogo postEntpLogo transEntpLogo", "entpId postEntpId",
        "entpCity city", "scope entpScope entpScale", "stage entpStage", "positionlat positionLat poslat",
        "positionlng positionLng poslng", "userName talName talUsername telentName name dUserName", "userHeadPic headPic talPic",
        "userMobile mobile talMobile dUserMobile", "userSex talSex", "userId talUserId talUserid telentId", "resumeId talResumeId dResumeId",
        "eduBackground education talEduBackground highestEdu", "livingCity talWorkcity", "salary hopeSalary talSalary",
        "cityName hopeCity", "schoolName school", "postCity workCity postWorkplace", "postWorktype workNature srcPostWorktype",
        "reqAcademic lowestEdu srcReqAcademic", "reqJobExp workExp srcReqJobExp", "postAllure postAllureList[] postWeal[] fmtPostAllureArr[]",
        "interviewTime iviewTime", "previewId liveId webcastId", "videoUrl videoPath", "coverUrl videoCover",
        "url attachUrl headPicUrl entpLogoUrl sketchUrl resumeAttachPath downfileUrl", "path headPicPath entpLogoPath imagePath resumeDocPath",
        "imageId attachmentId", "tokenVal authToken", "postId jobId", "recruitId chanceId", "postName sendPost",
        "recruitFlowStatus statue", "authProcessStatus entpAuthStatus", "previousEntp dCurEntpName",
        "nowPostion expectPost dExpectPost", "expectAddress dExpectWorkAddress", "postSalary srcPostSalary",
        "supIndustry srcSupIndustry", "subIndustry srcSubIndustry",
    };

    static final String[] TABLE = {
        // account (app.account.api.AccountApi)
        "/asite/mod325/user/attedcode/send4login.do user sms",
        "/asite/mod325/user/attedcode/send4lose.do user sms known",
        "/asite/mod325/user/attedcode/send4bind.do user sms",
        "/asite/mod325/user/attedcode/send4rebind.do user sms",
        "/asite/mod325/user/attedcode/send4resetPwd.do user sms",
        "/asite/mod325/user/self/loginBycode.do user codeLogin",
        "/asite/user/self/login.do user login",
        "/asite/user/self/loginByticket.do user login",
        "/asite/user/self/logout.do user logout",
        "/asite/user/account/overview.do user get userId=@",
        "/asite/user/self/getUserAuthStatus.do user get userId=@ talStSet.hasGdeSt#resume:userId=@ hrStSet.gdeStep1St#entp:userId=@",
        "/asite/user/self/setPasswd.do user save userId=@ hadPasswd=1",
        "/asite/mod325/user/self/resetPasswd4lose.do user password",
        "/asite/mod325/user/account/resetPasswd.do user password",
        "/asite/mod325/user/attedcode/validate4lose.do user code",
        "/asite/mod325/user/account/bindMobile.do user bind",
        "/asite/mod325/user/account/rebindMobile.do user bind",
        "/asite/user/third/loginBywx.do user third",
        "/asite/user/third/loginByqq.do user third",
        "/asite/mod325/user/third/bindMobile.do user bindThird",
        "/asite/user/third/mergeAccount.do user bindThird",
        "/asite/conf/const/fetchCallCodeList.do const get list*countryGroup",
        "/asite/conf/const/fetchHotJobs.do hotJob all",
        // mine (app.mine.api.MineApi)
        "/asite/mine/cMainInfo.do user get userId=@ +resume delivered#recruit:userId=@ interview#iview:userId=@ refuse#recruit:userId=@,recruitChanceStatus=5",
        "/asite/mine/bMainInfo.do user get userId=@ +entp haveEntp#entp:userId=@ notProcessed#recruit:hrUserId=@,recruitFlowStatus=1 alreadySend#recruit:hrUserId=@,recruitFlowStatus=3 notSuitable#recruit:hrUserId=@,recruitFlowStatus=6",
        "/asite/resume/maskentp/meList.do mask all userId=@",
        "/asite/resume/maskentp/addMe.do mask add userId=@",
        "/asite/resume/maskentp/delMe.do mask delete userId=@ id=$meId",
        "/asite/mod325/resume/getPrivacy.do resume get userId=@",
        "/asite/resume/setPrivacy.do resume save userId=@",
        "/asite/mod325/resume/getResumeBaseInfoV325.do resume get userId=@ userInfo. eduExp.eduExp:resumeId=.",
        "/asite/mod325/resume/editResumeBaseInfoV325.do resume save userId=@",
        "/asite/entp/getEntpMainInfo.do entp get userId=@",
        "/asite/entp/saveEntpMainInfo.do entp save userId=@",
        "/asite/msg/listMessage.do msg list userId=@",
        // posts, companies, collections (app.net.post.PostApi)
        "/asite/search/post/listx.do post list postCity=$workCity postCatgCode=$category postWorktype=$workNature postStatus=1 +entp",
        "/asite/post/postDetail.do post get +entp",
        "/asite/post/postPreview.do post get +entp delivered#recruit:postId=.,userId=@ isCollection#postCollect:postId=.,userId=@",
        "/asite/post/orientRecomx.do post all -postId postStatus=1 +entp",
        "/asite/post/listPostx.do post list userId=@ +entp",
        "/asite/post/listEntpPost.do post list postStatus=1 +entp postAllure[]",
        "/asite/post/editOrAddPost.do post save userId=@",
        "/asite/post/deletePost.do post delete userId=@",
        "/asite/post/openPost.do post set userId=@ postStatus=1",
        "/asite/post/closePost.do post set userId=@ postStatus=0",
        "/asite/post/refreshPost.do post set userId=@",
        "/asite/entp/entpIsAuth.do entp get userId=@ +user",
        "/asite/entp/entpDetailByEntpId.do entp get isCollection#entpCollect:entpId=.,userId=@ video.upload:entpId=.,uploadWay=3",
        "/asite/search/entp/suggest.do entp all",
        "/asite/search/entp/listx.do entp list entpCity=$city scope=$entpScope recruitPostx#post:entpId=.",
        "/asite/recom/jobmarket/listEntpx.do jobMarket all",
        "/asite/interact/addPosttionCollection.do postCollect add userId=@",
        "/asite/interact/cancelPosttionCollection.do postCollect delete userId=@",
        "/asite/mod325/interact/listPostCollection.do postCollect list userId=@ +post +entp",
        "/asite/interact/addCompanyCollection.do entpCollect add userId=@",
        "/asite/interact/cancelCompanyCollection.do entpCollect delete userId=@",
        "/asite/mod325/interact/listCompanyCollection.do entpCollect list userId=@ +entp",
        "/asite/recruit/talent/posted.do recruit deliver",
        // resume (app.net.resume.ResumeApi)
        "/asite/resume/getOnlineResume.do resume get userId=@ userInfo. wishInfo. edulist*eduExp:resumeId=. internExp*jobExp:resumeId=. projectlist*projectExp:resumeId=. attachmentLable*upload:resumeId=.,fileType=10",
        "/asite/resume/preview.do resume get userId=@ userInfo. wishInfo. edulist*eduExp:resumeId=. internExp*jobExp:resumeId=. projectlist*projectExp:resumeId=. myLang*lang:resumeId=. resumeAttach*upload:resumeId=.,fileType=10",
        "/asite/resume/overview.do resume get userId=@",
        "/asite/resume/getResumeExcept.do resume get",
        "/asite/resume/updateResumeExcept.do resume save userId=@",
        "/asite/resume/editResumeBaseInfo.do resume save userId=@",
        "/asite/resume/editSignature.do resume save userId=@",
        "/asite/resume/refresh.do resume save userId=@",
        "/asite/resume/eduexp/addEduExp.do eduExp save userId=@",
        "/asite/resume/eduexp/updateEduExp.do eduExp save userId=@",
        "/asite/resume/eduexp/delEduExp.do eduExp delete userId=@",
        "/asite/resume/jobexp/addJobExp.do jobExp save userId=@",
        "/asite/resume/jobexp/updateJobExp.do jobExp save userId=@",
        "/asite/resume/jobexp/delJobExp.do jobExp delete userId=@",
        "/asite/resume/editProjectExp.do projectExp save userId=@",
        "/asite/resume/delProjectExp.do projectExp delete userId=@",
        "/asite/resume/langs/addLang.do lang add userId=@",
        "/asite/resume/langs/getLangList.do resume get userId=@ myLang*lang:resumeId=. allLang*language",
        "/asite/resume/attachment/mirrorAlbum.do upload all userId=@ fileType=12",
        "/asite/resume/attachment/delSelfMirror.do upload delete userId=@ id=$mirrorIds",
        "/asite/resume/delResumeAttach.do upload delete userId=@ fileType=10",
        // recruiter side (app.net.http.api.ApiService)
        "/asite/recruit/listHrNewChance.do recruit list hrUserId=@ recruitFlowStatus=1 +post +resume",
        "/asite/recruit/listHrAllResume.do recruit list hrUserId=@ +post +resume",
        "/asite/recruit/listNotSuitableResume.do recruit list hrUserId=@ recruitFlowStatus=6 +post +resume",
        "/asite/recruit/listAlreadySendInterview.do recruit list hrUserId=@ recruitFlowStatus=3 +post +resume",
        "/asite/recruit/makeSureResumeNot.do recruit set hrUserId=@ recruitId=$chanceId recruitFlowStatus=6",
        "/asite/recruit/fristSelect.do recruit set hrUserId=@ isFirstSel=1",
        "/asite/recruit/addInterview.do iview invite",
        "/asite/recruit/deliverAppointInterview.do iview invite",
        "/asite/resume/resumeDetail.do resume get -chanceId userInfo. wishInfo. edulist*eduExp:resumeId=. internExp*jobExp:resumeId=. projectlist*projectExp:resumeId=. myLang*lang:resumeId=.",
        "/asite/resume/getHrSTforResume.do resume get -postId isInterview#iview:resumeId=.,hrUserId=@ isUnfit#recruit:resumeId=.,hrUserId=@,recruitFlowStatus=6 isFirstSel#recruit:resumeId=.,hrUserId=@,isFirstSel=1 hasOrder#order:userId=@,payStatus=1 hasFee#order:userId=@,payStatus=1",
        "/asite/resume/getResumeAttach.do resume get -chanceId resumeAttach.upload:resumeId=.,fileType=10",
        "/asite/resume/downresume/downUserResume.do resume get resumeId=$rId !paid +user",
        "/asite/resume/getUserMobile.do resume get -chanceId !paid +user",
        "/asite/entp/entpPreview.do entp get userId=@ video.upload:entpId=.,uploadWay=3",
        "/asite/entp/entpOverView.do entp get userId=@",
        "/asite/entp/editEntpDetail.do entp save userId=@",
        "/asite/entp/getSupervisorUserInfo.do user get userId=@",
        "/asite/entp/editSupervisorUserInfo.do user save userId=@",
        "/asite/share/common.do share share",
        // orders (app.net.order.OrderApi): they stay unpaid; only StubServer.markPaid pays one
        "/asite/pricePacke/listx.do pricepacket list",
        "/asite/orderedpro/confirmOrder.do order add userId=@ payStatus=0 +pricepacket +user",
        "/asite/wxpay/unifiedorder.do order get userId=@ id=$orderId +pricepacket",
        "/asite/orderedpro/getMyOrderedProList.do order list userId=@ +pricepacket",
        "/asite/orderedpro/getAvaOrderPro.do order hasOrder",
        "/asite/orderedpro/delOrder.do order delete userId=@",
        // home and recommendations (app.recommend.RecommendApi)
        "/asite/mod325/search/resume/listRecomx.do resume list city=$workCity postCatgCode=$category eduBackground=$lowestEdu jobNature=$workNature",
        "/asite/recom/special/listx.do special list",
        "/asite/recom/activity/listx.do activity list",
        "/asite/mod325/home/forTalMain.do home get carousel*carousel todayNews*news webcast*preview:liveState=1+entp",
        "/asite/mod325/home/forHrMain.do home get carousel*carousel todayNews*news webcast*preview:liveState=1+entp",
        // live job fairs: a trailer (preview) is the live once published (app.live.LiveApi)
        "/asite/mod325/live/preview/create.do preview save userId=@ ^id",
        "/asite/live/mod325/preview/update.do preview save userId=@ ^id",
        "/asite/live/preview/delete.do preview delete userId=@",
        "/asite/live/preview/listx.do preview list userId=@ +entp",
        "/asite/mod325/live/preview/listPublishx.do preview list +entp followState#follow:previewId=.,userId=@ status#follow:previewId=.,userId=@",
        "/asite/live/preview/detail.do preview get +entp followState#follow:previewId=.,userId=@",
        "/asite/live/preview/watch.do preview get +entp",
        "/asite/live/preview/follow/follow.do follow add userId=@",
        "/asite/live/preview/follow/unfollow.do follow delete userId=@",
        "/asite/live/preview/follow/listx.do follow list userId=@ +preview +entp",
        "/asite/live/webcast/publish.do preview set userId=@ liveState=1",
        "/asite/live/webcast/close.do preview set userId=@ previewId=$liveId liveState=2",
        "/asite/live/webcast/watch.do preview get previewId=$liveId +entp",
        "/asite/search/webcast/listx.do preview list liveState=1 +entp",
        "/asite/live/webcast/updatePraise.do preview set previewId=$liveId ^praiseSum",
        "/asite/live/webcast/hrcard.do user get userId=$watcherId +entp",
        "/asite/live/webcast/talcard.do user get userId=$watcherId +resume",
        "/asite/live/webcast/helper/setup.do helper add",
        "/asite/live/webcast/helper/unsetup.do helper delete",
        "/asite/recruit/webcast/liveiview.do liveView add",
        "/asite/recruit/webcast/suitable.do liveChance add state=1",
        "/asite/recruit/webcast/unsuitable.do liveChance add state=2",
        "/asite/recruit/webcast/count4chance.do liveChance count state=1",
        "/asite/user/feedback/suggest.do suggest add userId=@",
        // deliveries and interviews, job seeker side (api.feedback.FeedbackService)
        "/asite/jobchance/listDeliveryRecord.do recruit list userId=@ +post +entp",
        "/asite/jobchance/getRecordDetail.do recruit get userId=@ recruitId=$chanceId +post +entp deliveryRecord. interviewObj.iview:recruitId=. recordLogList*log:recruitId=.",
        "/asite/jobchance/getInterviewInfoC.do iview get userId=@ +post +entp",
        "/asite/jobchance/acceptInterview.do iview accept",
        "/asite/jobchance/refuseInterview.do iview refuse",
        "/asite/jobchance/noReadInterviewNum.do user get userId=@ noReadNum#iview:userId=@,status=0",
        "/asite/recruit/demo.do recruit list hrUserId=@",
        // uploads (api.upload.UploadService)
        "/asite/upload/image.do upload upload",
        "/asite/upload/video.do upload upload",
        // legacy /mobile/modNNN paths named in the code
        "/mobile/mod105/user/sendRegCode.do user sms",
        "/mobile/mod105/user/sendAuthCode.do user sms known",
        "/mobile/mod104/user/verifyAuthCode.do user code",
        "/mobile/mod106/user/register.do user register resultObj.",
        "/mobile/mod105/user/login.do user login resultObj. resumeState#resume:userId=.",
        "/mobile/mod105/user/resetPwd.do user password",
        "/mobile/mod104/user/updatePwd.do user password",
        "/mobile/mod104/user/setupBindStatus.do user save userId=@",
        "/mobile/mod104/const/fetchConst.do const get",
        "/mobile/mod200/const/fetchConst.do const get",
        "/mobile/mod105/commonConf/fetchExaVideoInfo.do exampleVideo get",
        "/mobile/mod105/resume/initResume.do resume save userId=@",
        "/mobile/mod200/resume/editExpectInfo.do resume save userId=@",
        "/mobile/mod200/resume/editSignatureAndJobStatus.do resume save userId=@",
        "/mobile/mod106/entp/initEntp.do entp save userId=@",
        "/mobile/mod106/entp/entpDetail.do entp get userId=@",
        "/mobile/mod200/user/feedback.do suggest add userId=@",
        "/mobile/mod200/school/dynamic/publish.do dynamic save userId=@",
        "/mobile/mod205/recruit/videoIview4Search.do iview invite",
        "/mobile/mod205/recruit/videoIview4Deliver.do iview invite",
        "/mobile/mod205/interview/iviewN4VIview.do iview invite",
        "/mobile/mod104/image/headPicUp.do upload upload fileType=2",
        "/mobile/mod104/image/entpLogoUp.do upload upload fileType=4",
        "/mobile/mod106/image/entpLogoUp.do upload upload fileType=4",
        "/mobile/mod106/image/entpLicenceUp.do upload upload",
        "/mobile/mod104/image/selfMirrorUp.do upload upload fileType=12",
        "/mobile/mod200/upload/imageUpload.do upload upload",
        "/mobile/mod200/upload/videoUpload.do upload upload",
        "/mobile/mod104/video/resumeUp.do upload upload",
        "/mobile/mod104/video/postUp.do upload upload",
        "/mobile/mod106/video/entpVideoUp.do upload upload",
        // legacy data adapters and BPOs of modules/
        "/mobile/mod105/resume/resumeDetail.do resume get",
        "/mobile/mod105/resume/saveResume.do resume save userId=@",
        "/mobile/mod105/resume/saveBodyFeature.do resume save userId=@",
        "/mobile/mod105/resume/saveExtraMessage.do resume save userId=@",
        "/mobile/mod105/resume/listViewer.do resumeView list userId=@",
        "/mobile/mod105/resume/delViewer.do resumeView delete userId=@",
        "/mobile/mod104/resume/listMirror.do upload all fileType=12",
        "/mobile/mod104/resume/delMirror.do upload delete userId=@ id=$mirrorIds",
        "/mobile/mod105/import/listSource.do importSource all",
        "/mobile/mod105/import/listResume.do importResume all -login -password -authCode",
        "/mobile/mod105/import/importResume.do resume save userId=@ -code",
        "/mobile/mod105/post/searchPost.do post list +entp",
        "/mobile/mod105/post/nearbyPost.do post all -lat -lng +entp",
        "/mobile/mod105/post/listHrPost.do post list userId=$hrUserId +entp",
        "/mobile/mod105/post/postDetail.do post get +entp isDelv#recruit:postId=.,userId=@",
        "/mobile/mod105/post/collectPost.do postCollect add userId=@",
        "/mobile/mod105/recruit/deliverResume.do recruit deliver",
        "/mobile/mod105/recruit/listChance.do recruit list userId=@ +post +entp",
        "/mobile/mod105/recruit/delChance.do recruit delete userId=@ id=$chanceId",
        "/mobile/mod105/iview/listIview.do iview list userId=@ +post +entp",
        "/mobile/mod105/iview/delIview.do iview delete userId=@ recruitId=$chanceId",
        "/mobile/mod106/resume/searchResume.do resume list",
        "/mobile/mod106/resume/nearbyResume.do resume all -lat -lng",
        "/mobile/mod106/recruit/listRecruitTalent.do recruit list hrUserId=@ recruitFlowStatus=1 +post +resume",
        "/mobile/mod106/recruit/listInterviewTalent.do recruit list hrUserId=@ recruitFlowStatus=3 +post +resume",
        "/mobile/mod106/recruit/listHistoryTalent.do recruit list hrUserId=@ recruitFlowStatus=6 +post +resume",
        "/mobile/mod106/recruit/delTalent.do recruit delete hrUserId=@ id=$chanceId",
        "/mobile/mod106/recruit/sendInterview.do iview invite",
        "/mobile/mod106/circle/listCircle.do circle list userId=@ totalPleNumber#circleMember:circleId=.",
        "/mobile/mod106/circle/saveCircle.do circle save userId=@",
        "/mobile/mod106/circle/delCircle.do circle delete userId=@",
        "/mobile/mod106/circle/listMember.do circleMember list",
        "/mobile/mod106/circle/saveMember.do circleMember save",
        "/mobile/mod106/circle/delMember.do circleMember delete",
        "/mobile/mod106/circle/pushTalent.do talentPush add userId=@",
        "/mobile/mod106/entp/authStatus.do entp get userId=@",
        "/mobile/mod106/entp/entpInfo.do entp get",
        "/mobile/mod106/entp/saveEntp.do entp save userId=@",
        "/mobile/mod106/post/listMyPost.do post list userId=@ +entp",
        "/mobile/mod106/post/savePost.do post save userId=@",
        "/mobile/mod106/post/delPost.do post delete userId=@",
        "/mobile/mod106/activity/listActivity.do chairActivity list userId=@",
        "/mobile/mod200/share/sharePost.do share share",
        "/mobile/mod200/share/shareResume.do share share",
    };
}
