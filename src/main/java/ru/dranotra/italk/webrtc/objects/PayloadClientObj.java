package ru.dranotra.italk.webrtc.objects;

public class PayloadClientObj {
}
