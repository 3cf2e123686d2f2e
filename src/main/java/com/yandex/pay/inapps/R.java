package com.yandex.pay.inapps;

public final class R {
  private R() {}

  public static final class id {
    public static final int paymentWebViewRoot = 2131362444;
    public static final int payment_graph = 2131362445;

    public static final int pay_authorized_graph = 2131362442;
    public static final int pay_graph = 2131362443;
    public static final int payment_web_view_graph = 2131362447;

    public static final int ypay_bank_logo = 2131362913;

    public static final int ypay_action_global_ypay_server_error_fragment = 2131362899;

    public static final int ypay_main_title = 2131362999;
    public static final int ypay_summary = 2131363053;
    public static final int ypay_cancel_button = 2131362924;
    public static final int ypay_submit_button = 2131363050;

    public static final int ypay_login_onboarding_linear_layout = 2131362995;

    public static final int ypay_addbillingcontact_graph = 2131362903;
    public static final int ypay_addbillingcontactfragment = 2131362904;

    public static final int ypay_splash_fragment = 2131363044;
    public static final int ypay_splash_server_error_fragment = 2131363045;
    public static final int ypay_loginonboardingfragment = 2131362996;

    public static final int ypay_deeplink_loading_fragment = 2131362964;
    public static final int ypay_newcardchallengefragment = 2131363000;
    public static final int ypay_deeplink_authorized = 2131362959;
    public static final int ypay_deeplink_payment_graph = 2131362967;
    public static final int ypay_deeplink_payment_result_graph = 2131362968;
    public static final int ypay_deeplink_payment_web_view_graph = 2131362970;
    public static final int ypay_deeplink_paymentbankselectionfragment = 2131362971;
    public static final int ypay_deeplink_splash_graph = 2131362972;
    public static final int ypay_deeplink_splash_server_error = 2131362973;
    public static final int ypay_deeplink_newcardchallengefragment = 2131362965;
    public static final int ypay_deeplink_payment_sollavia = 2131362966;
    public static final int ypay_deeplink_payment_tfacodechallenge = 2131362969;


    public static final int ypayNewCardInputData = 2131362814;
    public static final int ypayNewCardCheckSaveCard = 2131362813;
    public static final int ypayNewCardTextSaveCard = 2131362815;
    public static final int ypayNewCardTextTitle = 2131362816;
    public static final int ypayNewCardButtonContinue = 2131362812;
    public static final int ypayNewCardButtonBack = 2131362811;
    public static final int ypayCodeChallengeInput = 2131362736;
    public static final int ypayCodeChallengeInputWrapper = 2131362737;
    public static final int ypayCodeChallengeSubtitle = 2131362738;
    public static final int ypayCodeChallengeTitle = 2131362739;
    public static final int ypayEmailInput = 2131362752;
    public static final int ypayErrorTextView = 2131362757;
    public static final int ypayInappLoginButtonLogin = 2131362766;
    public static final int ypayInappLoginButtonReturn = 2131362767;
    public static final int ypayInappLoginImageTitle = 2131362768;
    public static final int ypayAddEmail = 2131362647;
    public static final int ypayBackButton = 2131362657;
    public static final int ypayBankSelectionButtonBack = 2131362659;
    public static final int ypayBankSelectionContainerBanks = 2131362660;
    public static final int ypayBankSelectionContainerError = 2131362661;
    public static final int ypayBankSelectionEditSearching = 2131362662;
    public static final int ypayBankSelectionFade = 2131362663;
    public static final int ypayBankSelectionNoBanksFound = 2131362664;
    public static final int ypayBankSelectionRecyclerBanks = 2131362665;
    public static final int ypayBankSelectionReloadButton = 2131362666;
    public static final int ypayBankSelectionTextNotLoad = 2131362667;
    public static final int ypayBankSelectionTitleHeader = 2131362668;
    public static final int ypayMainButton = 2131362810;
    public static final int ypayProgress = 2131362839;
    public static final int ypayRetryTextView = 2131362851;
    public static final int ypayRetryIcon = 2131362850;
    public static final int ypayRetryView = 2131362852;
    public static final int ypayShimmerCodeInput = 2131362861;
    public static final int ypayShimmerRetryView = 2131362862;


    public static final int ypay_paymentwebviewfragment = 2131363017;
    public static final int ypay_paymentloadingfragment = 2131363014;


    public static final int ypay_tfacodechallengefragment = 2131363063;
    public static final int ypay_paymentbankselectionfragment = 2131363012;
    public static final int ypay_paymentconfirm3dsfragment = 2131363013;

    public static final int ypay_paymentresultfragment = 2131363016;
    public static final int ypay_paymentresultfailfragment = 2131363015;

    public static final int ypay_inapps_paymentfragment = 2131362990;

    public static final int ypay_change_split_card_title = 2131362947;
    public static final int ypay_change_split_card_description = 2131362946;

    private id() {}
  }


  public static final class navigation {
      public static final int ypay_pay_authorized_graph = 2131820552;
      public static final int ypay_pay_graph = 2131820553;
      public static final int ypay_payment_graph = 2131820554;
      public static final int ypay_payment_web_view_graph = 2131820555;
    private navigation() {}
  }

  public static final class layout {
      public static final int ypay_fragment_add_billing_email = 2131558605;
      public static final int ypay_fragment_bank_selection = 2131558608;
      public static final int ypay_fragment_change_split_card = 2131558613;
      public static final int ypay_fragment_login_onboarding = 2131558622;
      public static final int ypay_fragment_new_card_challenge = 2131558623;
      public static final int ypay_fragment_payment_web_view = 2131558631;
      public static final int ypay_fragment_tfa_code_challenge = 2131558634;
    private layout() {}
  }
}
