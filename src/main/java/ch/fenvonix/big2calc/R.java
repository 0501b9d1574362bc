package ch.fenvonix.big2calc;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int colorAccent = 2131034158;
        public static int colorPrimary = 2131034159;
        public static int colorPrimaryDark = 2131034160;
        public static int lblColor = 2131034209;
    }

    public static final class dimen {
        private dimen() {}

        public static int TextSizeCount = 2131099648;
        public static int TextSizeResults = 2131099649;
        public static int WeightElement1 = 2131099650;
        public static int WeightElement2 = 2131099651;
        public static int WeightElement3 = 2131099652;
        public static int WeightElement4 = 2131099653;
        public static int WeightElement5 = 2131099654;
        public static int WeightElement6 = 2131099655;
    }

    public static final class id {
        private id() {}

        public static int btnCalc = 2131230818;
        public static int btnID1 = 2131230819;
        public static int btnID2 = 2131230820;
        public static int btnID3 = 2131230821;
        public static int btnID4 = 2131230822;
        public static int btnMinus1 = 2131230823;
        public static int btnMinus2 = 2131230824;
        public static int btnMinus3 = 2131230825;
        public static int btnMinus4 = 2131230826;
        public static int btnPlus1 = 2131230827;
        public static int btnPlus2 = 2131230828;
        public static int btnPlus3 = 2131230829;
        public static int btnPlus4 = 2131230830;
        public static int btnReset1 = 2131230831;
        public static int btnReset2 = 2131230832;
        public static int btnReset3 = 2131230833;
        public static int btnReset4 = 2131230834;
        public static int lblCard = 2131230962;
        public static int lblCount1 = 2131230963;
        public static int lblCount2 = 2131230964;
        public static int lblCount3 = 2131230965;
        public static int lblCount4 = 2131230966;
        public static int lblResults = 2131230967;
        public static int lblResultsNames = 2131230968;
        public static int tbxCardValue = 2131231158;
        public static int tbxName1 = 2131231159;
        public static int tbxName2 = 2131231160;
        public static int tbxName3 = 2131231161;
        public static int tbxName4 = 2131231162;
    }

    public static final class integer {
        private integer() {}

        public static int NameLength = 2131296256;
    }

    public static final class layout {
        private layout() {}

        public static int activity_main = 2131427356;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131492864;
        public static int ic_launcher_background = 2131492865;
        public static int ic_launcher_foreground = 2131492866;
        public static int ic_launcher_round = 2131492867;
    }

    public static final class string {
        private string() {}

        public static int CardValue = 2131623936;
        public static int Config = 2131623937;
        public static int DialogAcceptMessage = 2131623938;
        public static int DialogAcceptMessageReset = 2131623939;
        public static int DialogMessage = 2131623940;
        public static int DialogMessageReset = 2131623941;
        public static int NameHint = 2131623942;
        public static int NoScore = 2131623943;
        public static int ResetByShakesMessage = 2131623944;
        public static int app_name = 2131623973;
        public static int btnCalc = 2131623977;
        public static int btnID1 = 2131623978;
        public static int btnID2 = 2131623979;
        public static int btnID3 = 2131623980;
        public static int btnID4 = 2131623981;
        public static int btnMoins = 2131623982;
        public static int btnPlus = 2131623983;
        public static int btnReset = 2131623984;
        public static int lblCard = 2131623997;
        public static int lblCount = 2131623998;
        public static int lblResults = 2131623999;
        public static int lblResultsNames = 2131624000;
        public static int p1 = 2131624082;
        public static int p2 = 2131624083;
        public static int p3 = 2131624084;
        public static int p4 = 2131624085;
        public static int s1 = 2131624091;
        public static int s2 = 2131624092;
        public static int s3 = 2131624093;
        public static int s4 = 2131624094;
        public static int tbxCardValue = 2131624097;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_Big2Calc = 2131689562;
        public static int Theme_Big2Calc = 2131689967;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131820544;
        public static int data_extraction_rules = 2131820545;
    }
}
